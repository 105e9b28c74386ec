/*
 * Fills a new DeviceDTO with the running device's board, model, product, brand, SDK level, release
 * name, build id, display, bootloader and hardware, read from the static android.os.Build fields.
 */
package com.fenvania.tunine.common.device;

import android.content.Context;
import android.os.Build;

import com.fenvania.tunine.datasource.service.device.DeviceDTO;

public class Devices {

    public static DeviceDTO getCurrentMobile(Context context) {
        DeviceDTO deviceDTO = new DeviceDTO();
        deviceDTO.setBoard(Build.BOARD);
        deviceDTO.setModel(Build.MODEL);
        deviceDTO.setProduct(Build.PRODUCT);
        deviceDTO.setBrand(Build.BRAND);
        deviceDTO.setSdkInt(Build.VERSION.SDK_INT);
        deviceDTO.setRelease(Build.VERSION.RELEASE);
        // PREVIEW_SDK_INT exists only from API 23 (M). On older releases that DTO field keeps
        // whatever default the DTO holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceDTO.setPreViewSdkInt(Build.VERSION.PREVIEW_SDK_INT);
        }
        deviceDTO.setDevId(Build.ID);
        deviceDTO.setDisplay(Build.DISPLAY);
        deviceDTO.setBootLoader(Build.BOOTLOADER);
        deviceDTO.setHardware(Build.HARDWARE);
        return deviceDTO;
    }

}
