/*
 * Runs the prayer table's calls in sequence against a real database that holds no rows when the
 * test begins. It fills the defaults, changes rows by id, reads them back, filters by status and
 * deletes them all.
 */
package renlevia.islamic.muslims.prayer.autosilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

// Job 8: the prayer table against the real SQLite database
@RunWith(RobolectricTestRunner.class)
public class Auto_SilentTest {

    /**
     * The application context hands the table Robolectric's per-test database, so it starts with
     * no rows.
     */
    private final Auto_Silent table = new Auto_Silent(RuntimeEnvironment.getApplication());

    @Test
    public void updatesByIdSearchesByStatusAndDeletesAll() {
        assertEquals(0, table.countTotalRecords());
        table.AddDefaultValues();
        assertEquals(6, table.countTotalRecords());

        // Ids are text; id "2" is the second row, read back at index 1.
        table.UpdateStart_time("2", "12:30");
        table.UpdateEnd_time("2", "13:15");
        // Status is written as the text "false"; row "4" is Maghreb, which the status search below
        // must leave out.
        table.UpdateStatus("4", "false");

        ArrayList<Modal_Object> all = table.getAllRecords();
        assertEquals("Duhar", all.get(1).getPrayer());
        assertEquals("12:30", all.get(1).getStart_time());
        assertEquals("13:15", all.get(1).getEnd_time());
        // Row "3" keeps its default, so each update touched only its own id.
        assertEquals("00:00", all.get(2).getStart_time());
        assertFalse(all.get(3).isStatus());

        ArrayList<Modal_Object> enabled = table.SearchRecordByStatus();
        assertEquals(5, enabled.size());
        for (Modal_Object row : enabled) {
            assertFalse("Maghreb".equals(row.getPrayer()));
        }

        Cursor cursor = table.getAllValues();
        assertEquals(6, cursor.getCount());
        cursor.close();

        // The delete returns the number of rows it removed.
        assertEquals(6, table.DeleteAllRecords());
        assertEquals(0, table.countTotalRecords());
    }
}
