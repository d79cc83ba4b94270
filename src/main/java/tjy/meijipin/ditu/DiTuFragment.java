/*
 * Keeps the Bundle from onCreateView so that initData can pass it to mMapView.onCreate and then
 * take the AMap from the map view. The resume, pause and destroy callbacks are passed on to the
 * map view, and skipped while it is null.
 */
package tjy.meijipin.ditu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

/**
 * An AMap map screen. Subclasses draw on map in init(), once the map exists. The map view follows
 * the fragment's lifecycle.
 */
public class DiTuFragment extends ParentFragment {

    public MapView mMapView;
    public AMap map;

    /**
     * The saved state of the last onCreateView, held until initData hands it to the map view.
     */
    Bundle savedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int initContentViewId() {
        return R.layout.ditu_map;
    }

    @Override
    public void initData() {
        titleTool.setTitle("地图");
        // MapView needs onCreate before getMap is used, so the two steps keep this order.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
    }

    /**
     * Draws on the map; subclasses call it after initData.
     */
    public void init() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
