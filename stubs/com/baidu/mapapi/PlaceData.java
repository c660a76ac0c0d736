// Stand-in for the map SDK's online data (can't be had): the places and offline-map cities of places.json.
package com.baidu.mapapi;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The small data file behind reverse geocoding, suggestion search and the offline-map city list.
 */
public class PlaceData {

    /** A reverse geocode farther than this from every place finds nothing. */
    public static final double MAX_MATCH_DISTANCE = 20000;

    private static PlaceData instance;

    public List<City> cities;
    public List<Installed> installed;
    public List<Place> places;

    public static class City {
        public int id;
        public String name;
        /** 0 country, 1 province, 2 city */
        public int type;
        public long size;
        public int version;
        public boolean hot;
        public List<City> children;
    }

    /** An offline map already on the device, possibly older than the city's version. */
    public static class Installed {
        public int id;
        public int version;
    }

    public static class Place {
        public String name;
        public String province;
        public String city;
        public String district;
        public String street;
        public double lat;
        public double lng;

        public String address() {
            return province + city + district + street;
        }
    }

    public static synchronized PlaceData get() {
        if (instance == null) {
            InputStream in = PlaceData.class.getResourceAsStream("/com/baidu/mapapi/places.json");
            if (in == null) {
                throw new IllegalStateException("com/baidu/mapapi/places.json is not on the class path");
            }
            try {
                instance = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), PlaceData.class);
                in.close();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Finds a city or province by id at any level. */
    public City findCity(int id) {
        return findCity(cities, id);
    }

    private static City findCity(List<City> list, int id) {
        if (list == null) {
            return null;
        }
        for (City city : list) {
            if (city.id == id) {
                return city;
            }
            City child = findCity(city.children, id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Cities whose name matches, "宁波" and "宁波市" alike. */
    public List<City> findCities(String name) {
        List<City> found = new ArrayList<>();
        collectCities(cities, name, found);
        return found;
    }

    private static void collectCities(List<City> list, String name, List<City> found) {
        if (list == null) {
            return;
        }
        for (City city : list) {
            if (sameCity(city.name, name)) {
                found.add(city);
            }
            collectCities(city.children, name, found);
        }
    }

    /** The place nearest to the point, or null when none lies within MAX_MATCH_DISTANCE. */
    public Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = MAX_MATCH_DISTANCE;
        for (Place place : places) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Places whose name, district or street holds the keyword: the given city's first, names that
     * start with the keyword before the others.
     */
    public List<Place> match(String keyword, String city) {
        List<Place> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        String key = keyword.trim();
        for (int pass = 0; pass < 4; pass++) {
            boolean inCity = pass < 2;
            boolean prefix = pass % 2 == 0;
            for (Place place : places) {
                if (sameCity(place.city, city) != inCity) {
                    continue;
                }
                boolean hit = prefix ? place.name.startsWith(key)
                        : !place.name.startsWith(key) && (place.name.contains(key)
                        || place.district.contains(key) || place.street.contains(key));
                if (hit) {
                    result.add(place);
                }
            }
        }
        return result;
    }

    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String name) {
        String s = name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
