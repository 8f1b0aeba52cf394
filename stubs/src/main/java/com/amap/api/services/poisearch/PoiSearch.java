/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode asks the stand-in server (GeocodeSearch.SERVER) for
 * the departments' addresses it holds, a route search answers one straight car or bus path between
 * its two points, a POI search finds nothing.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answers;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        /**
         * Page size and number are kept but never read; the answer holds no items whatever the
         * page.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return query;
        }

        public String getCity() {
            return city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Answers.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
