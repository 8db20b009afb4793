/*
 * Describes a purchase request as Gson-mapped fields: an address id, a coupon id, a fromCart flag,
 * and a list of Items. Each item names a goods id, quantity, spec id and user note.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyGoodsBody {

    /**
     * addressId : 1,string,收货地址id
     * couponId : 1,string,卡券id
     * fromCart : true,是否从购物车提交,0-否，1-是
     * items : [{goodsId: 1,quantity: 1,specId: 1,userNote: ''}],array<object>,购物项信息
     */

    @SerializedName("addressId")
    public String addressId;
    @SerializedName("couponId")
    public String couponId;
    @SerializedName("fromCart")
    public boolean fromCart;
    /**
     * The Java field itemsList is written and read under the JSON key items.
     */
    @SerializedName("items")
    public List<Items> itemsList;

    public static class Items {
        /**
         * goodsId : 1
         * quantity : 1
         * specId : 1
         * userNote :
         */

        @SerializedName("goodsId")
        public String goodsId;
        @SerializedName("quantity")
        public int quantity;
        @SerializedName("specId")
        public int specId;
        @SerializedName("userNote")
        public String userNote;
    }
}
