// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): no map service
// here; a search finds places named after the keyword, spread around the location fix given by
// the stub.location.* system properties (see stubs/location.properties), and answers on the
// main looper with code 1000. Without a fix it finds nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    /** How many places a keyword finds around the fix, over all pages. */
    private static final int PLACES_AROUND = 5;
    /** Degrees between one place's distance from the fix and the next one's (about 170 m). */
    private static final double STEP = 0.0015;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, findAround());
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    // 1000 is the AMap search SDK's success code, and this stub never reports any
                    // other code, whatever the keyword or fix.
                    target.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> findAround() {
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        String latitude = System.getProperty("stub.location.latitude");
        String keyword = query.query == null ? "" : query.query.trim();
        if (latitude == null || keyword.isEmpty()) {
            return items;
        }
        double centerLatitude = Double.parseDouble(latitude);
        double centerLongitude = Double.parseDouble(System.getProperty("stub.location.longitude", "0"));
        String province = System.getProperty("stub.location.province", "");
        String city = System.getProperty("stub.location.city", "");
        String district = System.getProperty("stub.location.district", "");
        String street = System.getProperty("stub.location.address", "");
        if (street.startsWith(province)) {
            street = street.substring(province.length());
        }
        if (street.startsWith(city)) {
            street = street.substring(city.length());
        }
        // Places are numbered 1 to PLACES_AROUND over all pages. For example, with pageSize 20,
        // page 0 gives first 1 and last min(5, 20) = 5, so five places; page 1 gives first 21 and
        // last 5, so an empty list.
        int first = query.pageNum * query.pageSize + 1;
        int last = Math.min(PLACES_AROUND, (query.pageNum + 1) * query.pageSize);
        for (int n = first; n <= last; n++) {
            // Place n lies n * STEP degrees from the fix, at (n - 1) fifths of a full turn. Place
            // 1 is 0.0015 degrees due east (sin 0, cos 1), and place 2 is 0.003 degrees out at 72
            // degrees.
            double angle = 2 * Math.PI * (n - 1) / PLACES_AROUND;
            LatLonPoint point = new LatLonPoint(centerLatitude + STEP * n * Math.sin(angle),
                    centerLongitude + STEP * n * Math.cos(angle));
            String title = keyword + "(" + n + ")";
            PoiItem item = new PoiItem(point, title, street + title);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            items.add(item);
        }
        return items;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private int pageSize = 20;
        private int pageNum;

        /**
         * query: the keyword; category: POI type; city: search area. This stand-in knows only the
         * area around the fix, so it searches there whatever the type and city.
         */
        public Query(String query, String category, String city) {
            this.query = query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
