// Stand-in for the AndroidPicker library, written for this app; it holds only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/** Province, city and county picker: an AlertDialog holding three NumberPickers. */
public class AddressPicker {
    /** Receives the names shown when "确定" is pressed. */
    public interface OnAddressPickListener {
        /** Called with the picked names ("" where a level is empty). */
        void onAddressPicked(String province, String city, String area);
    }

    /** A province and its cities, as in city.json. */
    public static class Province {
        private String areaName;
        private List<City> cities;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    /** A city and its counties, as in city.json. */
    public static class City {
        private String areaName;
        private List<County> counties;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    /** A county, as in city.json. */
    public static class County {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    private final Activity activity;
    private final List<Province> data;
    private String[] selected = new String[3];
    private OnAddressPickListener listener;

    /** Creates the picker over the given provinces. */
    public AddressPicker(Activity activity, ArrayList<Province> data) {
        this.activity = activity;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Preselects these names where they exist. */
    public void setSelectedItem(String province, String city, String area) {
        selected = new String[]{province, city, area};
    }

    /** Sets the listener called when "确定" is pressed. */
    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog; changing a picker refills the ones after it. */
    public void show() {
        NumberPicker[] pickers = new NumberPicker[3];
        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(activity);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(pickers[0], data, Province::getAreaName, selected[0]);
        refill(pickers, true, selected[1], selected[2]);
        pickers[0].setOnValueChangedListener((p, oldValue, newValue) -> refill(pickers, true, null, null));
        pickers[1].setOnValueChangedListener((p, oldValue, newValue) -> refill(pickers, false, null, null));
        new AlertDialog.Builder(activity).setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onAddressPicked(shown(pickers[0]), shown(pickers[1]), shown(pickers[2]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Refills the counties (and first the cities), selecting the names given. */
    private void refill(NumberPicker[] pickers, boolean withCities, String city, String area) {
        Province province = data.isEmpty() ? null : data.get(pickers[0].getValue());
        List<City> cities = province == null ? null : province.getCities();
        if (withCities) {
            fill(pickers[1], cities, City::getAreaName, city);
        }
        City current = cities == null || cities.isEmpty() ? null : cities.get(pickers[1].getValue());
        fill(pickers[2], current == null ? null : current.getCounties(), County::getAreaName, area);
    }

    /** Shows the items' names and selects the first one named pick, else the first. */
    private static <T> void fill(NumberPicker picker, List<T> items, Function<T, String> name,
                                 String pick) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        int index = -1;
        for (int i = 0; i < size; i++) {
            names[i] = Objects.toString(name.apply(items.get(i)), "");
            index = index < 0 && names[i].equals(pick) ? i : index;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(index, 0));
    }

    private static String shown(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
