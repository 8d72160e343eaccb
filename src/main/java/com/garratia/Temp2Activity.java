/*
 * Displays device and system details from android.os.Build in a layout with an optional toolbar.
 * onCreate fills one TextView each for device, model, manufacturer, brand, hardware, the version
 * codename inside the system_os_tips string, and the SDK level. The toolbar home button and the
 * system back key both finish the activity.
 */
package com.garratia;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.activity.LowActivity;
import com.easy.cleaner.file.tools.R;

public class Temp2Activity extends LowActivity  {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_c_d);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar may be absent from the layout. Only when it exists does it become the action
        // bar with an up arrow, which onOptionsItemSelected handles as android.R.id.home.
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        TextView deviceNameTv = this.findViewById(R.id.device_name_id);
        deviceNameTv.setText(Build.DEVICE);

        TextView deviceModelTv = this.findViewById(R.id.device_model_id);
        deviceModelTv.setText(Build.MODEL);

        TextView deviceManufacturerTv = this.findViewById(R.id.device_manufacturer_id);
        deviceManufacturerTv.setText(Build.MANUFACTURER);

        TextView deviceBrandTv = this.findViewById(R.id.device_brand_id);
        deviceBrandTv.setText(Build.BRAND);

        TextView deviceHardwareTv = this.findViewById(R.id.device_hardware_id);
        deviceHardwareTv.setText(Build.HARDWARE);

        TextView systemOsTv = this.findViewById(R.id.system_os_id);
        // If formatting system_os_tips with the codename throws, the same string is formatted with
        // an empty argument, so the view still gets the tips text.
        try {
            systemOsTv.setText(getString(R.string.system_os_tips, Build.VERSION.CODENAME));
        } catch (Exception ex) {
            systemOsTv.setText(getString(R.string.system_os_tips, ""));
        }

        TextView systemApiLevelTv = this.findViewById(R.id.system_api_level_id);
        // SDK_INT is an int; String.valueOf is needed because setText(int) would treat the number
        // as a string resource id.
        systemApiLevelTv.setText(String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up arrow is handled here; every other menu item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
