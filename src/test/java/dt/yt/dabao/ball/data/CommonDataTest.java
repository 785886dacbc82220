/*
 * Checks that CommonData starts from its default values and that values written through its
 * setters are still there after launch(). After freshState() the singleton reports these defaults:
 * KT 0, TC 1, level 1, index 0, every switch on, -1 for a day with no recommendation, and an empty
 * SC map. The test then writes one value of each kind and reads them back after the restart.
 */
package dt.yt.dabao.ball.data;

import static dt.yt.dabao.ball.Screens.freshState;
import static dt.yt.dabao.ball.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import dt.yt.dabao.ball.app.ui.activity.xx_details.Item;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    @Test
    public void startsFromTheDefaultsAndKeepsWhatWasSavedAcrossARestart() {
        freshState();
        // The same reference is read again after launch(), so its getters must return the saved
        // values through this instance too.
        CommonData data = CommonData.getInstance();
        assertEquals(0, data.getKT());
        assertEquals(1, data.getTC());
        assertEquals(1, data.getLevel());
        assertEquals(0, data.getIndex(2));
        assertTrue(data.getSW("推送"));
        // -1 stands for "no recommendation stored for that date".
        assertEquals(-1, data.getTodayRecommend("2024-05-01"));
        assertTrue(data.getSC().isEmpty());

        Item item = new Item();
        item.index = 3;
        item.idiom = "叶公好龙";
        item.explain = "比喻口头上说爱好某事物，实际上并不真爱好。";
        item.sc = true;
        // SC is read as a map, changed, and handed back through setSC, so the change is persisted
        // by setSC.
        Map<String, Object> sc = data.getSC();
        sc.put(item.idiom, item);
        data.setSC(sc);
        data.setKT(2);
        data.setTC(5);
        data.setLevel(3);
        data.setIndex(2, 1);
        data.setSW("推送", false);
        // The stored 0 differs from the -1 default, so reading it back shows that the value was
        // saved.
        data.setTodayRecommend("2024-05-01", 0);

        // MainActivitySH hands its own context in, as on a new start of the app.
        launch();
        assertEquals(2, data.getKT());
        assertEquals(5, data.getTC());
        assertEquals(3, data.getLevel());
        assertEquals(1, data.getIndex(2));
        // Index keys are kept apart: setting key 2 to 1 leaves key 3 at its default of 0.
        assertEquals(0, data.getIndex(3));
        assertFalse(data.getSW("推送"));
        // A switch that was never set still reads true, even after another switch was turned off.
        assertTrue(data.getSW("个性化推荐"));
        assertEquals(0, data.getTodayRecommend("2024-05-01"));
        assertEquals(-1, data.getTodayRecommend("2024-05-02"));
        // The entry is read back through toString() and Gson, so the stored form only needs to be
        // Item JSON, not an Item instance.
        Item back = new Gson().fromJson(data.getSC().get("叶公好龙").toString(), Item.class);
        assertEquals(3, back.index);
        assertEquals(item.explain, back.explain);
    }
}
