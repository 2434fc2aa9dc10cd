/*
 * Drives the custom area screen through a connected client with real clicks and typing. It then
 * reads the saved areas from the server level's stored data and from the client area cache. The
 * helpers find boxes by child index, so the tests depend on the order in which the screen adds its
 * boxes.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.click;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.text;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.texts;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.ClientAreaCache;

import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;

import org.junit.jupiter.api.Test;

class AreaScreenTest {
    private static final String SCREEN = "screen.touhou_little_maid_mood_mod_1783925081.";
    // The 400x280 panel centred in 640x360: left 120, top 40; list rows of 20 from y 155, E at x 470, X at x 495.
    private static final int EDIT_X = 470;
    private static final int DELETE_X = 495;
    private final TestGame game = new TestGame();
    private final Minecraft mc = game.client();

    /**
     * Box 0 is the name and the coordinate boxes are children 2 to 7; these tests never fill child
     * 1.
     */
    private EditBox box(int index) {
        return (EditBox) mc.f_91080_.children().get(index);
    }

    /** Fills the form anew: name, then minX, minZ, maxX, maxZ, minY, maxY. */
    private void form(String name, String... coordinates) {
        click(mc, widget(mc, SCREEN + "area_add"));
        click(mc, box(0));
        mc.typeText(name);
        for (int i = 0; i < coordinates.length; i++) {
            click(mc, box(i + 2));
            mc.typeText(coordinates[i]);
        }
    }

    private void save() {
        click(mc, widget(mc, SCREEN + "area_save"));
    }

    private List<CustomAreaData> serverAreas() {
        // Loads the same saved-data name the mod uses, so the result is what the server keeps.
        return game.level.m_8895_().m_164861_(CustomAreaSavedData::load, CustomAreaSavedData::new,
                "touhou_little_maid_mood_custom_areas").getAreas();
    }

    private List<String> values() {
        return IntStream.range(2, 8).mapToObj(i -> box(i).m_94155_()).toList();
    }

    @Test
    void usePositionFillsTheBoxAroundThePlayer() {
        mc.m_91152_(new CustomAreaConfigScreen());
        // Coordinates are truncated toward zero, then spread by 10 horizontally and 5 vertically.
        // x 10.7 gives 10, so 0 to 20; z -3.2 gives -3, so -13 to 7; y 70 gives 65 to 75.
        game.player.setPos(10.7, 70, -3.2);
        click(mc, widget(mc, SCREEN + "area_use_pos"));
        assertEquals(List.of("0", "-13", "20", "7", "65", "75"), values());
        // y -62 would give -67 to -57, but the lower end is held at -64.
        game.player.setPos(-3.7, -62, 5);
        click(mc, widget(mc, SCREEN + "area_use_pos"));
        assertEquals(List.of("-13", "-5", "7", "15", "-64", "-57"), values());
    }

    @Test
    void savingAddsSortsAndUploadsAreasOrExplainsWhatIsWrong() {
        mc.m_91152_(new CustomAreaConfigScreen());
        // minX 50 and maxX 10 are given the wrong way round. The saved area swaps them to 10 and
        // 50, and the other pairs stay as typed.
        form("Home", "50", "0", "10", "20", "60", "80");
        save();
        CustomAreaData home = serverAreas().get(0);
        assertEquals(List.of(10, 0, 60, 50, 80, 20), List.of(home.minX(), home.minZ(), home.minY(), home.maxX(), home.maxY(), home.maxZ()));
        assertEquals("minecraft:overworld", home.dimensionId());
        assertEquals(serverAreas(), ClientAreaCache.getAreas());
        assertTrue(texts(mc).contains(text(SCREEN + "area_saved")));

        // An empty name, and then a non-numeric coordinate, each fail with their own message and
        // leave the server list as it was.
        form("", "0", "0", "1", "1", "0", "1");
        save();
        assertTrue(texts(mc).contains(text(SCREEN + "area_name_required")));
        form("Shed", "0", "x", "1", "1", "0", "1");
        save();
        assertTrue(texts(mc).contains(text(SCREEN + "area_invalid_coords")));
        assertEquals(List.of(home), serverAreas());
    }

    @Test
    void rowsCanBeEditedDeletedShortenedAndScrolled() {
        // Creates ten areas, of which only the first has a description, long enough to be
        // shortened in its row.
        List<CustomAreaData> areas = IntStream.range(0, 10).mapToObj(i -> new CustomAreaData(UUID.randomUUID(),
                "Area " + i, i == 0 ? "a description long enough to be cut" : "", "minecraft:overworld", 0, 0, 0, 1, 1, 1)).toList();
        ClientAreaCache.setAreas(areas);
        mc.m_91152_(new CustomAreaConfigScreen());
        // The row shows the name, a dash, and the description's first 30 characters followed by
        // three dots.
        assertTrue(texts(mc).contains("Area 0 - a description long enough to b..."));

        // y 160 falls in the first row, which spans 155 to 175.
        mc.click(EDIT_X, 160);
        assertEquals("Area 0", box(0).m_94155_());
        click(mc, box(0));
        mc.typeText("!");
        // Two saves still leave 10 areas, so an edit replaces its area by id, and the edited area
        // then comes last.
        save();
        save();
        assertEquals(10, serverAreas().size());
        assertEquals(areas.get(0).id(), serverAreas().get(9).id());
        assertEquals("Area 0!", serverAreas().get(9).name());

        // The first row now holds Area 1, which is removed, so Area 2 to Area 9 lead the list.
        mc.click(DELETE_X, 160);
        assertEquals(areas.subList(2, 10), serverAreas().subList(0, 8));
        assertEquals(9, serverAreas().size());

        // One wheel step down shifts the list by one row, which puts Area 3 at the top.
        mc.scroll(320, 200, -1);
        mc.click(EDIT_X, 160);
        assertEquals("Area 3", box(0).m_94155_());
    }
}
