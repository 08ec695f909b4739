/*
 * A DialogFragment shown at the bottom, with up to three linked wheels for province, city and
 * county. The area tree is parsed once from assets/areas.txt into a static list shared by all
 * instances, and onCreateView fills the province wheel from it. Each change of a higher wheel
 * refills the wheels below and resets them to their first item before reporting. areaChanged turns
 * the current wheel positions into names and indexes for the change listener; the confirm action
 * passes no values, so callers take the final choice from the last change or from the getters.
 */
package com.zalleza.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.brabevik.com.lib_widget.R;

import com.zalleza.datamanager.model.City;
import com.zalleza.datamanager.model.County;
import com.zalleza.datamanager.model.Province;
import com.zalleza.widget.WheelView.WheelView;
import com.zalleza.widget.items.ListWheelAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog that picks a province, then a city of it, then a county of that (argument "col":
 * how many of the three wheels show, 3 unless set). The areas come from the app's assets/areas.txt.
 */
public class AreaDialog extends DialogFragment {

    public interface OnAreaChangedListener {
        void onAreaChanged(String province, String city, String county, int provinceIndex, int cityIndex, int countyIndex);
    }

    public interface OnAreaConfirmListener {
        void onConfirm();
    }

    /**
     * Static cache set once by loadProvinces; getProvince indexes it by the province wheel's
     * position, so the two share their order.
     */
    private static List<Province> provinces;

    /**
     * Both listeners are optional; every call site checks for null.
     */
    private OnAreaChangedListener changedListener;
    private OnAreaConfirmListener confirmListener;
    /**
     * Sets how many wheels show and how deep getCity and getCounty go: below 2 there is no city,
     * below 3 no county.
     */
    private int columns = 3;
    private WheelView provinceWheel, cityWheel, countyWheel;
    private ListWheelAdapter cityAdapter, countyAdapter;

    public void setOnAreaChangedListener(OnAreaChangedListener listener) {
        changedListener = listener;
    }

    public void setOnAreaConfirmListener(OnAreaConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            // Only "col" is read; without arguments the default of three wheels stays.
            columns = getArguments().getInt("col", 3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_dialog_area, container, false);
        provinceWheel = (WheelView) view.findViewById(R.id.wheel_first);
        cityWheel = (WheelView) view.findViewById(R.id.wheel_second);
        countyWheel = (WheelView) view.findViewById(R.id.wheel_third);
        // Hidden wheels still get adapters and items below; only the columns checks in the getters
        // keep them out of the results.
        cityWheel.setVisibility(columns >= 2 ? View.VISIBLE : View.GONE);
        countyWheel.setVisibility(columns >= 3 ? View.VISIBLE : View.GONE);

        List<ListWheelAdapter.WheelItem> names = new ArrayList<>();
        // The first dialog reads the asset here on the main thread; later dialogs reuse the cached
        // list.
        for (Province province : loadProvinces(getContext())) {
            names.add(new ListWheelAdapter.WheelItem(province.getCode(), province.getName()));
        }
        // Province items are built once; the city and county adapters start empty and fillCities
        // fills them just after.
        provinceWheel.setViewAdapter(new ListWheelAdapter(getContext(), provinceWheel, names, 0, 0, 0));
        cityAdapter = new ListWheelAdapter(getContext(), cityWheel, new ArrayList<ListWheelAdapter.WheelItem>(), 0, 0, 0);
        cityWheel.setViewAdapter(cityAdapter);
        countyAdapter = new ListWheelAdapter(getContext(), countyWheel, new ArrayList<ListWheelAdapter.WheelItem>(), 0, 0, 0);
        countyWheel.setViewAdapter(countyAdapter);
        // Runs before any listener is attached, so this first state is never reported.
        fillCities();

        // Cities, and through fillCities the counties, are refilled before the report, so it sees
        // the new lists.
        provinceWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities();
                areaChanged();
            }
        });
        cityWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCounties();
                areaChanged();
            }
        });
        countyWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                areaChanged();
            }
        });
        // Only calls the confirm listener; the chosen area comes from the last onAreaChanged call
        // or the getters.
        ListDialog.setButtons(view, this, new Runnable() {
            @Override
            public void run() {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ListDialog.showAtBottom(getDialog().getWindow());
    }

    private void fillCities() {
        List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
        Province province = getProvince();
        if (province != null) {
            for (City city : province.getItems()) {
                items.add(new ListWheelAdapter.WheelItem(city.getCode(), city.getName()));
            }
        }
        // Every refill starts the city wheel at its first entry; getCity also clamps its position
        // to the list size.
        cityWheel.setCurrentItem(0);
        cityAdapter.setItems(items);
        // Counties are always rebuilt for the city now at the top of the list.
        fillCounties();
    }

    private void fillCounties() {
        List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
        City city = getCity();
        if (city != null) {
            for (County county : city.getItems()) {
                items.add(new ListWheelAdapter.WheelItem(county.getCode(), county.getName()));
            }
        }
        countyWheel.setCurrentItem(0);
        countyAdapter.setItems(items);
    }

    /**
     * Missing levels are sent as empty names, while the indexes are the raw wheel positions, so a
     * hidden wheel still reports its position.
     */
    private void areaChanged() {
        if (changedListener != null) {
            Province province = getProvince();
            City city = getCity();
            County county = getCounty();
            changedListener.onAreaChanged(province == null ? "" : province.getName(), city == null ? "" : city.getName(),
                    county == null ? "" : county.getName(), provinceWheel.getCurrentItem(),
                    cityWheel.getCurrentItem(), countyWheel.getCurrentItem());
        }
    }

    public Province getProvince() {
        List<Province> all = provinces;
        // Null before onCreateView has run or when the asset held no province lines; the wheel
        // position is used as is.
        return all == null || all.isEmpty() || provinceWheel == null ? null : all.get(provinceWheel.getCurrentItem());
    }

    /** The chosen city, or null when its wheel does not show. */
    public City getCity() {
        Province province = getProvince();
        if (columns < 2 || province == null || province.getItems().isEmpty()) {
            return null;
        }
        // Clamps the wheel position to the last city: position 5 with 3 cities picks index 2.
        return province.getItems().get(Math.min(cityWheel.getCurrentItem(), province.getItems().size() - 1));
    }

    /** The chosen county, or null when its wheel does not show or the city has none. */
    public County getCounty() {
        City city = getCity();
        if (columns < 3 || city == null || city.getItems().isEmpty()) {
            return null;
        }
        // Counties are clamped the same way.
        return city.getItems().get(Math.min(countyWheel.getCurrentItem(), city.getItems().size() - 1));
    }

    /** Reads assets/areas.txt once: lines "code name", a county under the city whose code it starts with. */
    static synchronized List<Province> loadProvinces(Context context) {
        // Synchronized so that only one call parses; once set, the same list goes to every dialog.
        if (provinces != null) {
            return provinces;
        }
        List<Province> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("areas.txt"), StandardCharsets.UTF_8))) {
            Province province = null;
            City city = null;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int space = line.indexOf(' ');
                // Comment lines and lines without a space are skipped; a code that is not a number
                // makes parseInt throw NumberFormatException, which is not caught here.
                if (line.startsWith("#") || space < 0) {
                    continue;
                }
                int code = Integer.parseInt(line.substring(0, space));
                String name = line.substring(space + 1).trim();
                // The level comes from trailing zeros: e.g. 110000 is a province, 110100 a city of
                // the last province read, and 110101 a county because 110101/100 and 110100/100
                // are both 1101.
                if (code % 10000 == 0) {
                    province = new Province();
                    province.setCode(code);
                    province.setName(name);
                    province.setItems(new ArrayList<City>());
                    list.add(province);
                } else if (code % 100 == 0 && province != null) {
                    city = new City();
                    city.setCode(code);
                    city.setParent(province.getCode());
                    city.setName(name);
                    city.setItems(new ArrayList<County>());
                    province.getItems().add(city);
                } else if (city != null && code / 100 == city.getCode() / 100) {
                    County county = new County();
                    county.setCode(code);
                    county.setParent(city.getCode());
                    county.setName(name);
                    city.getItems().add(county);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception; provinces stays null,
            // so the next call reads again.
            throw new IllegalStateException("assets/areas.txt", e);
        }
        provinces = list;
        return list;
    }
}
