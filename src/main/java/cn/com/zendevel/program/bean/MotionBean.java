/*
 * Holds one run's fields as strings and turns its stored track into points for the Baidu map:
 * getPointList parses slatlng into LatLng objects that CalendarActivity draws as a line.
 */
package cn.com.zendevel.program.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorded run. slatlng is its track as "lat,lng" points joined by ";".
 */
public class MotionBean {
    private String id;
    private String km;
    private String useTime;
    private String slatlng;
    private String pace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getSlatlng() {
        return slatlng;
    }

    public void setSlatlng(String slatlng) {
        this.slatlng = slatlng;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    /**
     * Returns an empty list for a null or empty track. Otherwise each ";"-separated piece is split
     * on "," and read as latitude, then longitude, so "30.1,120.2;30.3,120.4" gives two points. A
     * piece with no comma or with non-numeric text throws, and CalendarActivity catches that.
     */
    public List<LatLng> getPointList() {
        List<LatLng> points = new ArrayList<>();
        if (slatlng == null || slatlng.equals("")) return points;
        for (String point : slatlng.split(";")) {
            String[] latLng = point.split(",");
            points.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
        }
        return points;
    }
}
