// Stand-in for the Baidu map SDK (not served): the geocoder is a web service that is not here, so an address comes back empty.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
