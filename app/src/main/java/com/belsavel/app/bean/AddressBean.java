/*
 * Wraps a list of delivery addresses; each entry carries a contact, region ids paired with their
 * display names, a detail line and a default flag, and exposes them through getters only.
 */
package com.belsavel.app.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {
    /**
     * Has no initializer, so it is null, not empty, until something fills it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable because AddressAdapter hands it to AddressAddActivity as the "address" extra.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String mobile;
        /**
         * Each region level is kept twice, as the numeric id here and as its name below, e.g.
         * provinceId with provinceName; nothing in the bean keeps the two in step.
         */
        private int provinceId;
        private int cityId;
        private int countyId;
        private int townId;
        private String details;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String townName;
        /**
         * Starts false, so an entry that never had a value reads as not the default address.
         */
        private boolean defaultAddress;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCountyId() {
            return countyId;
        }

        public int getTownId() {
            return townId;
        }

        public String getDetails() {
            return details;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getTownName() {
            return townName;
        }

        public boolean isDefaultAddress() {
            return defaultAddress;
        }
    }
}
