/*
 * Drives the energy calculator screen through its spinners and its Add and Reset buttons, then
 * checks the rows, unit totals and bill text that it shows. Every test starts the process through
 * Host, and each UI action is followed by Host.settle so that spinner listeners and background
 * work finish before the assertions run. The expected bill is recomputed on its own by bill, from
 * the same stubs/data/charges.tsv seed that the app downloads, so the checks follow the seed
 * rather than fixed amounts.
 */
package com.evroro.android.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroro.android.apps.model.ApplianceLoadModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Energy calculator (L2) under the tariff slabs that the splash downloads into ChargeMaster (J2). */
@RunWith(RobolectricTestRunner.class)
public class EnergyCalculatorTest {

    @Before
    public void setUp() {
        // Runs before each test so that Firebase's provider is set up and AsyncTasks run on real
        // threads that Host.settle counts and waits for.
        Host.startProcess();
    }

    /** The app started from its icon (the splash fills ChargeMaster), then the Home tile's screen. */
    private static Activity calculatorWithCharges() {
        Host.launch();
        // Advances the main looper by three seconds so the splash's delayed step comes due, then
        // settles until its work ends, all before the calculator opens.
        Host.wait(3);
        return calculator();
    }

    private static Activity calculator() {
        // Opens the calculator directly. When used alone, as in everyApplianceHasWattList, it
        // skips the splash, so only row values are checked and not bills.
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), EnergyCalculatorActivity.class));
    }

    private static void select(Activity a, int spinner, int array, String item) {
        // Positions come from the same string array that the spinner shows. A label missing from
        // it gives -1, and the assertion then fails with the item's name instead of selecting a
        // wrong row.
        int position = Arrays.asList(a.getResources().getStringArray(array)).indexOf(item);
        assertTrue(item, position >= 0);
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Settling lets the spinner's selection listener run; for the appliance spinner, this
        // replaces the watt list.
        Host.settle();
    }

    private static void addRow(Activity a, String appliance, int wattArray, String watt, String hours, String qty) {
        // The appliance goes first because selecting it changes the watt spinner's entries, and
        // the watt label is then looked up in wattArray. Example: Lamp, 60, 6 hours and 4 units
        // give a row total of 60 × 4 = 240 and 240 × 6 = 1440 Wh a day, and the asserted 43.2
        // units is 1.44 × 30.
        select(a, R.id.appliances_spinner, R.array.array_appliance, appliance);
        select(a, R.id.watts_spinner, wattArray, watt);
        select(a, R.id.usage_spinner, R.array.array_NumberHour, hours);
        select(a, R.id.number_spinner, R.array.array_NumberAppliance, qty);
        // Clicking Add and then settling lets the list and the totals refresh before the caller
        // reads them.
        a.findViewById(R.id.btnAdd).performClick();
        Host.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ApplianceLoadModel row(Activity a, int i) {
        // Reads the model straight from the list adapter, so the stored values are checked and not
        // the rendered ones.
        return (ApplianceLoadModel) ((ListView) a.findViewById(R.id.lv_energycalc_itemlist)).getAdapter().getItem(i);
    }

    /** The bill for the units, computed from stubs/data/charges.tsv's slab, plus 7.5% (RGPR) or 15% duty. */
    private static String bill(String tariff, String cycle, String units) throws Exception {
        // Uses BigDecimal throughout so the slab arithmetic stays exact until the final rounding.
        BigDecimal u = new BigDecimal(units);
        BigDecimal best = null, energy = BigDecimal.ZERO;
        List<String> lines = Files.readAllLines(Paths.get("stubs/data/charges.tsv"), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] c = line.split("\t");
            // Keeps only the rows whose column 0 is the tariff, column 1 is Energy, column 10 is
            // the billing cycle and column 11 is N.
            if (c[0].equals(tariff) && c[1].equals("Energy") && c[10].equals(cycle) && c[11].equals("N")) {
                BigDecimal slabCum = new BigDecimal(c[6]);
                // Of those rows, picks the smallest column-6 bound that still reaches the units.
                // For example, 218.7 units skips every slab that ends below 218.7 and takes the
                // nearest one above it.
                if (slabCum.compareTo(u) >= 0 && (best == null || slabCum.compareTo(best) < 0)) {
                    best = slabCum;
                    // The amount is column 9 plus the units above column 8 priced at column 5, all
                    // divided by 100. Dividing by 100 always terminates, so divide needs no scale.
                    // If no row matches, energy stays zero and the bill is 0.0.
                    energy = new BigDecimal(c[9]).add(u.subtract(new BigDecimal(c[8])).multiply(new BigDecimal(c[5])))
                            .divide(new BigDecimal(100));
                }
            }
        }
        // Duty is 7.5% of the energy amount for RGPR and 15% for any other tariff.
        BigDecimal duty = energy.multiply(new BigDecimal(tariff.equals("RGPR") ? "0.075" : "0.15"));
        // Rounds half-up to two places, then converts through double, so trailing zeros drop the
        // way a double prints them (787.50 would become 787.5).
        return String.valueOf(energy.add(duty).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    private static String totals(Activity a, int label, String units, String bill) {
        return a.getString(label) + units + " & " + a.getString(R.string.energycalc_totalbill) + " : " + bill;
    }

    /** L2: rows of appliance, watts, hours and quantity give monthly/bimonthly units and the RGPR bill; reset clears all. */
    @Test
    public void calculatorEstimatesUnitsAndBill() throws Exception {
        Activity a = calculatorWithCharges();
        select(a, R.id.tariff_spinner, R.array.array_tariff, "RGPR");
        // The three rows give 43.2 + 67.5 (75 W × 10 h × 3) + 108.0 (150 W × 24 h) = 218.7 monthly
        // units, and the bimonthly figure is twice that, 437.4.
        addRow(a, "Lamp", R.array.Lamp, "60", "6", "4");
        addRow(a, "Ceiling Fan", R.array.CeilingFan, "75 W", "10", "3");
        addRow(a, "Referigerator", R.array.Referigerator, "Double Door 150 W", "24", "1");

        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_appliance_header).getVisibility());
        ListAdapter list = ((ListView) a.findViewById(R.id.lv_energycalc_itemlist)).getAdapter();
        assertEquals(3, list.getCount());
        assertEquals(Arrays.asList("1", "Lamp", "4", "240", "43.2"), Arrays.asList(row(a, 0).getSrNo(), row(a, 0).getApplianceName(),
                row(a, 0).getApplianceQty(), row(a, 0).getTotalKW(), row(a, 0).getApplianceUnit()));
        assertEquals(Arrays.asList("3", "Referigerator", "1", "150", "108.0"), Arrays.asList(row(a, 2).getSrNo(), row(a, 2).getApplianceName(),
                row(a, 2).getApplianceQty(), row(a, 2).getTotalKW(), row(a, 2).getApplianceUnit()));
        // Pins the helper to a fixed amount for this seed, so a change in charges.tsv shows up
        // here and not only as mismatched label text.
        assertEquals("787.57", bill("RGPR", "Monthly", "218.7"));
        assertEquals(totals(a, R.string.energycalc_monthlyunit, "218.7", "787.57"), text(a, R.id.monthlyUnit));
        assertEquals(totals(a, R.string.energycalc_bimonthlyunit, "437.4", bill("RGPR", "Bimonthly", "437.4")), text(a, R.id.biMonthlyUnit));

        a.findViewById(R.id.btnReset).performClick();
        Host.settle();
        // The adapter captured before Reset is checked again, so Reset must empty that same
        // adapter and not replace it.
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_appliance_header).getVisibility());
        assertEquals(a.getString(R.string.energycalc_monthlyunit) + " 0.0", text(a, R.id.monthlyUnit));
        assertEquals(a.getString(R.string.energycalc_bimonthlyunit) + " 0.0", text(a, R.id.biMonthlyUnit));
        // After Reset, a new row must be numbered from 1 again, so the serial counter is cleared
        // as well.
        addRow(a, "Lamp", R.array.Lamp, "100", "1", "1");
        assertEquals("1", row(a, 0).getSrNo());
    }

    /** L2 rule: RGPU is priced from its own slabs with 15% duty; switching the tariff after adding rows shows the new tariff's bill. */
    @Test
    public void billDependsOnTariff() throws Exception {
        Activity a = calculatorWithCharges();
        select(a, R.id.tariff_spinner, R.array.array_tariff, "RGPU");
        addRow(a, "Geyser", R.array.Geyser, "2000", "4", "1");
        // A 2000 W geyser running 4 hours uses 8000 Wh a day, which gives 240.0 units a month and
        // 480.0 over two months.
        assertEquals(totals(a, R.string.energycalc_monthlyunit, "240.0", bill("RGPU", "Monthly", "240")), text(a, R.id.monthlyUnit));
        assertEquals(totals(a, R.string.energycalc_bimonthlyunit, "480.0", bill("RGPU", "Bimonthly", "480")), text(a, R.id.biMonthlyUnit));
        // Only the tariff changes here. Both totals must be repriced under RGPR without a new row
        // being added.
        select(a, R.id.tariff_spinner, R.array.array_tariff, "RGPR");
        assertEquals(totals(a, R.string.energycalc_monthlyunit, "240.0", bill("RGPR", "Monthly", "240")), text(a, R.id.monthlyUnit));
        assertEquals(totals(a, R.string.energycalc_bimonthlyunit, "480.0", bill("RGPR", "Bimonthly", "480")), text(a, R.id.biMonthlyUnit));
    }

    /** L2 arrays: every array_appliance label selects a non-empty watt list whose entries the row calculation reads. */
    @Test
    public void everyApplianceHasWattList() {
        // No splash run is needed, because only the watts of each row are checked and no bill is.
        Activity a = calculator();
        Spinner appliances = a.findViewById(R.id.appliances_spinner);
        Spinner watts = a.findViewById(R.id.watts_spinner);
        String[] labels = a.getResources().getStringArray(R.array.array_appliance);
        for (int i = 0; i < labels.length; i++) {
            // Adding exactly one row per label, after picking its last watt entry, keeps row i
            // matched to label i.
            appliances.setSelection(i);
            Host.settle();
            assertTrue(labels[i], watts.getAdapter() != null && watts.getAdapter().getCount() > 0);
            watts.setSelection(watts.getAdapter().getCount() - 1);
            Host.settle();
            a.findViewById(R.id.btnAdd).performClick();
            Host.settle();
            // totalKW must parse as a positive whole number, so every last watt entry has to yield
            // a numeric wattage.
            assertTrue(labels[i], Integer.parseInt(row(a, i).getTotalKW()) > 0);
        }
    }
}
