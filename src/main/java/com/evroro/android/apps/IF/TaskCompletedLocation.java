/*
 * Callback set for loading location master data, with one method each for area, district and
 * taluka lists, so a single listener can receive all three result types.
 */
package com.evroro.android.apps.IF;

import com.evroro.android.apps.model.AreaModel;
import com.evroro.android.apps.model.DistrictModel;
import com.evroro.android.apps.model.TalukaModel;

import java.util.ArrayList;

/**
 * Interface of Getting Location Master Data ASYNC
 * */
public interface TaskCompletedLocation {
    void onTaskCompletedArea(ArrayList<AreaModel> AreaListModel);
    void onTaskCompletedDistrict(ArrayList<DistrictModel> DistrictListModel);
    void onTaskCompletedTaluka(ArrayList<TalukaModel> TalukaListModel);
}
