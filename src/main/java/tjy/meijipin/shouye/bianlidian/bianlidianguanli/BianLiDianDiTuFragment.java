/*
 * Shows one store on the map. byData packs a store record into the fragment arguments. After the
 * base map setup in initData, init reads that record back, drops a marker at its coordinates and
 * moves the camera there.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.os.Bundle;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import tjy.meijipin.ditu.DiTuFragment;

import dortaro.parent.ParentFragment;

public class BianLiDianDiTuFragment extends DiTuFragment
{
    @Override
    public void initData() {
        super.initData();
        init();
    }

    @Override
    public void init() {
        // Expects the "storeInfo" argument that byData stores; with the default null, the
        // coordinate reads below would throw.
        Data_storeinfo_info.StoreInfo storeInfo = (Data_storeinfo_info.StoreInfo) getArgument("storeInfo", null);
        LatLng latLng = new LatLng(storeInfo.latitude, storeInfo.longitude);
        mMapView.getMap().addMarker(new MarkerOptions()
                .position(latLng)
                .title(storeInfo.name)
                .snippet(storeInfo.address));
        // Centres on the marker with zoom 15, tilt 0 and a bearing of 30 degrees.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 15, 0, 30));

        map.moveCamera(cameraUpdate);
    }

    public static ParentFragment byData(Data_storeinfo_info.StoreInfo storeInfo) {
        ParentFragment fragment = new BianLiDianDiTuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("storeInfo", storeInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {

    }
}
