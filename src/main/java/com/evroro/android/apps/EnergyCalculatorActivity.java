/*
 * Estimates monthly and two-monthly electricity use and bill from a list of appliances the user
 * builds up. InitControl fills five spinners from string resources. Picking an appliance refills
 * the watt spinner with that appliance's ratings, and picking a tariff recomputes the totals. The
 * Add button turns the current watt, quantity and hours choices into an ApplianceLoadModel row
 * holding a watt product and a 30-day unit figure, appends it to the list shared with
 * ApplianceLoadListAdapter, and recomputes totals; Reset empties that list. Totals sum every row's
 * units and pass them, and twice them for the two-month figure, with the selected tariff string to
 * BillCalcForNormal2Normal.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.adapter.ApplianceLoadListAdapter;
import com.evroro.android.apps.adapter.spinnerAdapter;
import com.evroro.android.apps.customfonts.ListViewExpanded;
import com.evroro.android.apps.model.ApplianceLoadModel;
import com.evroro.android.apps.model.SpinnerModel;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The activity is the selection listener for the tariff and appliance spinners only. The hour and
 * number spinners get no listener, so changing them only matters when the next row is added.
 */
public class EnergyCalculatorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Each spinner's selected position is used as an index into the string array with the same
     * role, which holds because every adapter is built one item per string, in array order.
     */
    private Spinner spinnerTariff, spinnerAppliance, spinnerWatt, spinnerHour, spinnerNumber;
    /**
     * Raw lists of SpinnerModel items that back the appliance, hour, number and tariff adapters.
     */
    private ArrayList objSpinnerItem, objHourItem, objNumberItem, objTariffItem;
    private Button btnAddRow, btnAddReset;
    /**
     * Kept as fields because AddApplianceRow and CalculateTotalUsage index them by the spinners'
     * selected positions long after InitControl has run.
     */
    private String[] strAppliance, strHour, strNumber, strTariff;
    /**
     * Read only while the appliance items are built, then recycled at the end of that loop, so it
     * must not be read again afterwards.
     */
    private TypedArray strApplianceIcon;

    /**
     * Serial number of the last row added. It is incremented before each new row and set back to 0
     * by a reset, so numbering restarts at 1.
     */
    int srno = 0;

    /**
     * Column header for the appliance table. It starts hidden, is shown by each added row and is
     * hidden again by a reset.
     */
    private LinearLayout ll_appliance_header;

    private ListViewExpanded lv_energycalc_itemlist;
    /**
     * The same list instance is handed to the adapter in InitControl, so every change to it must
     * be followed by notifyDataSetChanged. Reset clears it in place rather than replacing it,
     * which keeps the adapter attached to it.
     */
    private ArrayList<ApplianceLoadModel> applianceLoadModelsArray = new ArrayList<>();
    private ApplianceLoadListAdapter applianceLoadListAdapter;

    @Override
    protected void attachBaseContext(Context base) {
        // Hands the context returned by LocaleHelper.onAttach to the superclass instead of base,
        // so every later getResources call goes through that context. This includes the string
        // arrays whose entries are compared with fixed English names.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_calculator);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setTitle(R.string.activity_energycalculator);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Runs after setContentView because every findViewById call in InitControl needs the
        // inflated layout.
        InitControl();
    }

    private void InitControl() {

        // The tariff strings are kept so that CalculateTotalUsage can pass the selected one to the
        // bill calculation.
        spinnerTariff = (Spinner) findViewById(R.id.tariff_spinner);
        strTariff = getResources().getStringArray(R.array.array_tariff);

        spinnerAppliance = (Spinner) findViewById(R.id.appliances_spinner);
        objSpinnerItem = new ArrayList();

        strAppliance = getResources().getStringArray(R.array.array_appliance);
        // Icon IDs are read by the same index as the appliance names, so the two resource arrays
        // must be parallel.
        strApplianceIcon = getResources().obtainTypedArray(R.array.array_appliance_icon);

        // The watt spinner gets no adapter here. It is filled only from onItemSelected, once the
        // appliance spinner reports a selection.
        spinnerWatt = (Spinner) findViewById(R.id.watts_spinner);

        spinnerHour = (Spinner) findViewById(R.id.usage_spinner);
        spinnerNumber = (Spinner) findViewById(R.id.number_spinner);
        btnAddRow = (Button) findViewById(R.id.btnAdd);
        btnAddReset = (Button) findViewById(R.id.btnReset);

        ll_appliance_header = (LinearLayout) findViewById(R.id.ll_appliance_header);
        // The header stays hidden until the first row is added.
        ll_appliance_header.setVisibility(View.GONE);

        lv_energycalc_itemlist = (ListViewExpanded) findViewById(R.id.lv_energycalc_itemlist);

        // The adapter is given the list field itself, which is why later additions and clears only
        // need notifyDataSetChanged.
        applianceLoadListAdapter = new ApplianceLoadListAdapter(getApplicationContext(), applianceLoadModelsArray);
        lv_energycalc_itemlist.setAdapter(applianceLoadListAdapter);


        //setTariff
        objTariffItem = new ArrayList();
        // Every tariff entry gets the same label icon; only the text differs.
        for (String i : strTariff) {
            SpinnerModel sm = new SpinnerModel(i, R.drawable.ic_action_labels);
            objTariffItem.add(sm);
        }
        spinnerAdapter tariffAdapter = new spinnerAdapter(getApplicationContext(),
                R.layout.custom_spinner_item,
                objTariffItem,
                this);
        spinnerTariff.setAdapter(tariffAdapter);
        // Tariff changes go to onItemSelected, which recomputes the totals for the newly chosen
        // tariff.
        spinnerTariff.setOnItemSelectedListener(this);
        //setTariff


        int j = 0;
        // j runs beside the loop so that the icon taken from the typed array sits at the same
        // index as the name.
        for (String i : strAppliance) {
            // getResourceId returns the fallback -1 when the entry at index j is not a resource
            // ID.
            SpinnerModel sm = new SpinnerModel(i, strApplianceIcon.getResourceId(j, -1));
            objSpinnerItem.add(sm);
            j++;
        }
        // Recycled only after the loop, because a TypedArray may not be read once it has been
        // recycled.
        strApplianceIcon.recycle();
        spinnerAdapter adapter = new spinnerAdapter(getApplicationContext(),
                R.layout.custom_spinner_item,
                objSpinnerItem,
                this);
        spinnerAppliance.setAdapter(adapter);
        // The watt list depends on this listener. Each appliance selection rebuilds the watt
        // spinner, so the watt position always refers to the current appliance's list.
        spinnerAppliance.setOnItemSelectedListener(this);

        // Hour entries are later parsed with Float.valueOf, so each one must be a plain number.
        strHour = getResources().getStringArray(R.array.array_NumberHour);

        objHourItem = new ArrayList();

        for (String i : strHour) {
            SpinnerModel sm = new SpinnerModel(i, R.drawable.ic_hour);
            objHourItem.add(sm);
        }

        spinnerAdapter adapter_hour = new spinnerAdapter(getApplicationContext(),
                R.layout.custom_spinner_item,
                objHourItem,
                this);
        spinnerHour.setAdapter(adapter_hour);

        // Quantity entries are later parsed with Integer.valueOf, so each one must be a whole
        // number.
        strNumber = getResources().getStringArray(R.array.array_NumberAppliance);

        objNumberItem = new ArrayList();

        for (String i : strNumber) {
            SpinnerModel sm = new SpinnerModel(i, R.drawable.ic_number);
            objNumberItem.add(sm);
        }

        spinnerAdapter adapter_Number = new spinnerAdapter(getApplicationContext(),
                R.layout.custom_spinner_item,
                objNumberItem,
                this);
        spinnerNumber.setAdapter(adapter_Number);

        // Clicks add a row built from the current selections of all four input spinners.
        btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddApplianceRow();
            }
        });

        // Clicks empty the table and zero the totals.
        btnAddReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetApplianceTable();
            }
        });


    }

    /**
     * Both the tariff spinner and the appliance spinner report here. The appliance spinner's watt
     * list is rebuilt each time; a tariff change recomputes the totals for the new tariff.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String[] strWattsValue;

        ArrayList objNewSpinnerItem = new ArrayList();

        // The source spinner is told apart by its view ID. Both listened spinners share this
        // method, and any other ID does nothing.
        if (adapterView.getId() == R.id.appliances_spinner) {

            // i is the adapter position, which equals the index into strAppliance because
            // objSpinnerItem was built in that order. The branch is chosen by exact string
            // equality. A name equal to none of these literals leaves objNewSpinnerItem empty, and
            // the watt spinner then gets an adapter with no items.
            if (strAppliance[i].equals("Lamp")) {
                strWattsValue = getResources().getStringArray(R.array.Lamp);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Ceiling Fan")) {
                strWattsValue = getResources().getStringArray(R.array.CeilingFan);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Table Fan")) {
                strWattsValue = getResources().getStringArray(R.array.TableFan);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Electric Iron")) {
                strWattsValue = getResources().getStringArray(R.array.ElectricIron);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Geyser")) {
                strWattsValue = getResources().getStringArray(R.array.Geyser);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Water Heater")) {
                strWattsValue = getResources().getStringArray(R.array.WaterHeater);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Storage Heater")) {
                strWattsValue = getResources().getStringArray(R.array.StorageHeater);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Mixer")) {
                strWattsValue = getResources().getStringArray(R.array.Mixer);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Washing M/C")) {
                strWattsValue = getResources().getStringArray(R.array.WashingMachine);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Air Conditioner")) {
                strWattsValue = getResources().getStringArray(R.array.AirCondtioner);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Air Cooler")) {
                strWattsValue = getResources().getStringArray(R.array.AirCooler);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Referigerator")) {
                strWattsValue = getResources().getStringArray(R.array.Referigerator);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Computer")) {
                strWattsValue = getResources().getStringArray(R.array.Computer);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Television")) {
                strWattsValue = getResources().getStringArray(R.array.Television);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Radio")) {
                strWattsValue = getResources().getStringArray(R.array.Radio);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Tape Recorder")) {
                strWattsValue = getResources().getStringArray(R.array.TapeRecorder);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Water Pump")) {
                strWattsValue = getResources().getStringArray(R.array.WaterPump);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Flr. Tube Light(48inch)")) {
                strWattsValue = getResources().getStringArray(R.array.FlrTubeLight);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Flr. Lamp")) {
                strWattsValue = getResources().getStringArray(R.array.FlrLamp);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Toaster")) {
                strWattsValue = getResources().getStringArray(R.array.Toaster);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Oven")) {
                strWattsValue = getResources().getStringArray(R.array.Oven);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Hot Plate")) {
                strWattsValue = getResources().getStringArray(R.array.HotPlate);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Elec. Kitli")) {
                strWattsValue = getResources().getStringArray(R.array.ElecKitli);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Ghar Ghanti")) {
                strWattsValue = getResources().getStringArray(R.array.GharGhanti);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Vaccume Cleaner")) {
                strWattsValue = getResources().getStringArray(R.array.VaccumeCleaner);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            } else if (strAppliance[i].equals("Water Purifier")) {
                strWattsValue = getResources().getStringArray(R.array.WaterPurifier);

                for (String j : strWattsValue) {
                    SpinnerModel sm = new SpinnerModel(j, R.drawable.ic_watt);
                    objNewSpinnerItem.add(sm);
                }
            }

            // A fresh adapter replaces the old one on every appliance selection. As a result, the
            // watt position read later in AddApplianceRow indexes the list of the appliance now
            // selected.
            spinnerAdapter adapter_watt = new spinnerAdapter(getApplicationContext(),
                    R.layout.custom_spinner_item,
                    objNewSpinnerItem,
                    this);
            spinnerWatt.setAdapter(adapter_watt);
        } else if (adapterView.getId() == R.id.tariff_spinner) {
            // Also runs with an empty table; the bill is then computed for 0 units.
            CalculateTotalUsage();
        }
    }

    /**
     * No action is taken, so the watt list keeps whatever the last appliance selection put there.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Builds one table row from the current selections and then refreshes the totals. Each of the
     * appliance, watt, number and hour spinners must have a selection, because their positions
     * index string arrays directly.
     */
    private void AddApplianceRow() {

        // Stays 0 when the selected appliance name matches none of the branches below, so such a
        // row adds no units.
        int Usage = 0;

        ll_appliance_header.setVisibility(View.VISIBLE);

        ApplianceLoadModel applianceLoadModel = new ApplianceLoadModel();

        srno++;
        // The serial number is stored as a decimal string; the first row after start or reset gets
        // "1".
        applianceLoadModel.setSrNo("" + srno);

        applianceLoadModel.setApplianceName(
                strAppliance[spinnerAppliance.getSelectedItemPosition()]
        );

        applianceLoadModel.setApplianceQty(
                strNumber[spinnerNumber.getSelectedItemPosition()]
        );

        //Calculate Total Usage
        if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Ceiling Fan")) {

            // Six appliances (Ceiling Fan, Water Heater, Mixer, Washing M/C, Air Conditioner,
            // Referigerator) take their number from a separate *_Watts array at the watt spinner's
            // position, while the spinner shows the other array. The two arrays must match in
            // length and order. For example, a *_Watts entry of 60 with quantity 2 gives Usage =
            // 60 * 2 = 120. Integer.valueOf throws NumberFormatException on a non-integer entry.
            Usage = Integer.valueOf(getResources().getStringArray(R.array.CeilingFan_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Water Heater")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.WaterHeater_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Mixer")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Mixer_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Washing M/C")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.WashingMachine_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Air Conditioner")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.AirCondtioner_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Referigerator")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Referigerator_Watts)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Lamp")) {

            // The remaining appliances parse the shown watt string itself, so their display arrays
            // must hold plain integer strings only.
            Usage = Integer.valueOf(getResources().getStringArray(R.array.Lamp)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Table Fan")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.TableFan)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Electric Iron")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.ElectricIron)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Geyser")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Geyser)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Storage Heater")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.StorageHeater)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Air Cooler")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.AirCooler)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Computer")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Computer)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Television")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Television)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Radio")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Radio)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Tape Recorder")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.TapeRecorder)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Water Pump")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.WaterPump)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Flr. Tube Light(48inch)")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.FlrTubeLight)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Flr. Lamp")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.FlrLamp)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Toaster")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Toaster)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Oven")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.Oven)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Hot Plate")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.HotPlate)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Elec. Kitli")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.ElecKitli)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Ghar Ghanti")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.GharGhanti)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Vaccume Cleaner")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.VaccumeCleaner)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        } else if (strAppliance[spinnerAppliance.getSelectedItemPosition()].equals("Water Purifier")) {

            Usage = Integer.valueOf(getResources().getStringArray(R.array.WaterPurifier)[spinnerWatt.getSelectedItemPosition()]) *
                    Integer.valueOf(strNumber[spinnerNumber.getSelectedItemPosition()]);

        }
        // setTotalKW receives the watt product as a string, not divided by 1000. The next
        // statement turns it into units for 30 days of use as Usage * hours * 30 / 1000 in float,
        // evaluated left to right. For example, 120 W for 5 hours gives 120 * 5 = 600, then 600 *
        // 30 = 18000, then 18000 / 1000 = 18.0. precision keeps that as 18.0, and the string
        // "18.0" is stored.
        applianceLoadModel.setTotalKW("" + Usage);

        //Calculate Unit consumption
        applianceLoadModel.setApplianceUnit(
                "" + precision(2,
                        (Float.valueOf("" + Usage) *
                                Float.valueOf(strHour[spinnerHour.getSelectedItemPosition()]) *
                                30 / 1000)));
        // The row must be in the list before CalculateTotalUsage runs, because the totals are
        // summed from this list. notifyDataSetChanged makes the list view show the new row.
        applianceLoadModelsArray.add(applianceLoadModel);

        applianceLoadListAdapter.notifyDataSetChanged();

        CalculateTotalUsage();
    }

    /**
     * Resets only the table and the totals; the spinner selections and the chosen tariff are left
     * as they are.
     */
    private void ResetApplianceTable() {
        srno = 0;

        ll_appliance_header.setVisibility(View.GONE);

        TextView applianceUnits = (TextView) findViewById(R.id.monthlyUnit);
        TextView appliancebiUnits = (TextView) findViewById(R.id.biMonthlyUnit);

        // The reset text shows the unit labels with 0.0 and no bill part. The bill part returns on
        // the next CalculateTotalUsage call.
        applianceUnits.setText(getResources().getString(R.string.energycalc_monthlyunit) + " 0.0");
        appliancebiUnits.setText(getResources().getString(R.string.energycalc_bimonthlyunit) + " 0.0");

        // Cleared in place so that the adapter, which holds this same list, sees the empty table
        // after notifyDataSetChanged.
        applianceLoadModelsArray.clear();
        applianceLoadListAdapter.notifyDataSetChanged();
    }

    /**
     * Rounds up to decimalPlace digits. Starting from Float.toString gives the short decimal form.
     * Without it, 0.1f would enter as 0.100000001490116..., and ceiling rounding would then give
     * 0.11 instead of 0.10. ROUND_CEILING rounds toward positive infinity, so 1.231 becomes 1.24
     * and -1.231 becomes -1.23. floatValue converts back, so 0.10 is returned as 0.1.
     */
    private Float precision(int decimalPlace, Float d) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_CEILING);
        return bd.floatValue();
    }

    /**
     * Recomputes both totals from scratch on every call, so the result never depends on earlier
     * calls. An empty table sums to 0 units.
     */
    private void CalculateTotalUsage() {
        TextView applianceUnits = (TextView) findViewById(R.id.monthlyUnit);
        TextView appliancebiUnits = (TextView) findViewById(R.id.biMonthlyUnit);
        float totalUnitMonthly = 0;
        BillCalcForNormal2Normal billCalculation;
        String _totalBillMonthly, _totalBillbiMonth;

        for (int i = 0; i < applianceLoadModelsArray.size(); i++) {
            // Each row's units are parsed back from the string written in AddApplianceRow. That
            // string came from concatenating a Float, so Float.valueOf accepts it.
            totalUnitMonthly = totalUnitMonthly + Float.valueOf(applianceLoadModelsArray.get(i).getApplianceUnit());
        }

        // A new calculator is made on each call and given this activity.
        billCalculation = new BillCalcForNormal2Normal(this);

        // The tariff passed is the display string at the tariff spinner's position. The two-month
        // bill is computed from doubled units instead of doubling the monthly bill.
        _totalBillMonthly = billCalculation.GetBillDetail((double) totalUnitMonthly, "Monthly", strTariff[spinnerTariff.getSelectedItemPosition()]);
        _totalBillbiMonth = billCalculation.GetBillDetail((double) (totalUnitMonthly * 2), "Bimonthly", strTariff[spinnerTariff.getSelectedItemPosition()]);

        // The unit figures shown pass through GeneralMethods.RoundOffDouble, while the bills above
        // were computed from the unrounded float totals.
        applianceUnits.setText(getResources().getString(R.string.energycalc_monthlyunit) + GeneralMethods.RoundOffDouble(Double.valueOf(totalUnitMonthly)) + " & " + getResources().getString(R.string.energycalc_totalbill) + " : " + _totalBillMonthly);
        appliancebiUnits.setText(getResources().getString(R.string.energycalc_bimonthlyunit) + GeneralMethods.RoundOffDouble(Double.valueOf(totalUnitMonthly * 2)) + " & " + getResources().getString(R.string.energycalc_totalbill) + " : " + _totalBillbiMonth);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the up arrow enabled in onCreate and acts like the back key. Every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
