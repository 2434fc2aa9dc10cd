/*
 * Client screen for creating, editing and deleting named box-shaped areas, each tagged with the
 * dimension the player is in when saving. It starts from a copy of the areas in ClientAreaCache.
 * The form fields at the top describe one CustomAreaData, which save adds to or replaces in the
 * local list, and the clickable rows below load an entry into the form or remove it. Every save
 * and delete sends the whole list to the server in one packet, and the render and click handlers
 * share the same row geometry and scroll offset.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.client.gui;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.MaidMoodMod;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.ClientAreaCache;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.CustomAreaNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CustomAreaConfigScreen extends Screen {
    private static final int GUI_WIDTH = 400;
    private static final int GUI_HEIGHT = 280;
    private static final int COLOR_BG = 0xC0101010;
    private static final int COLOR_TITLE = 0xFFFFFF;
    private static final int COLOR_LABEL = 0xCCCCCC;

    private int guiLeft;
    private int guiTop;

    private List<CustomAreaData> areas;
    private EditBox nameField;
    private EditBox descField;
    private EditBox minXField;
    private EditBox minYField;
    private EditBox minZField;
    private EditBox maxXField;
    private EditBox maxYField;
    private EditBox maxZField;

    /**
     * Null means the next save creates a new area with a fresh UUID; otherwise save replaces the
     * list entry that has this area's id.
     */
    private CustomAreaData editingArea;
    private Component statusMessage = Component.m_237119_();

    /**
     * Index of the first area drawn in the list; the scroll handler keeps it between 0 and
     * areas.size() - 8, and it is reset to 0 whenever the screen is laid out again.
     */
    private int scrollOffset;
    private static final int ENTRY_HEIGHT = 20;

    public CustomAreaConfigScreen() {
        super(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_config_title"));
        this.areas = new ArrayList<>(ClientAreaCache.getAreas());
    }

    @Override
    protected void m_7856_() {
        // Centres the 400x280 panel; for an 854x480 scaled window the panel starts at x = 227, y =
        // 100.
        this.guiLeft = (this.f_96543_ - GUI_WIDTH) / 2;
        this.guiTop = (this.f_96544_ - GUI_HEIGHT) / 2;
        this.scrollOffset = 0;

        // Form rows sit 20 pixels apart starting 22 below the panel top: name and description,
        // then X and Z bounds, then Y bounds, then the buttons at guiTop + 82.
        int row = guiTop + 22;
        this.nameField = new EditBox(this.f_96547_, guiLeft + 8, row, 120, 16, Component.m_237113_(""));
        this.nameField.m_94199_(32);
        this.nameField.m_257771_(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_name_hint"));
        this.m_142416_(this.nameField);

        this.descField = new EditBox(this.f_96547_, guiLeft + 132, row, 160, 16, Component.m_237113_(""));
        this.descField.m_94199_(256);
        this.descField.m_257771_(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_desc_hint"));
        this.m_142416_(this.descField);

        row += 20;
        this.minXField = new EditBox(this.f_96547_, guiLeft + 8, row, 60, 16, Component.m_237113_(""));
        this.minXField.m_257771_(Component.m_237113_("minX"));
        this.m_142416_(this.minXField);

        this.minZField = new EditBox(this.f_96547_, guiLeft + 72, row, 60, 16, Component.m_237113_(""));
        this.minZField.m_257771_(Component.m_237113_("minZ"));
        this.m_142416_(this.minZField);

        this.maxXField = new EditBox(this.f_96547_, guiLeft + 144, row, 60, 16, Component.m_237113_(""));
        this.maxXField.m_257771_(Component.m_237113_("maxX"));
        this.m_142416_(this.maxXField);

        this.maxZField = new EditBox(this.f_96547_, guiLeft + 208, row, 60, 16, Component.m_237113_(""));
        this.maxZField.m_257771_(Component.m_237113_("maxZ"));
        this.m_142416_(this.maxZField);

        row += 20;
        this.minYField = new EditBox(this.f_96547_, guiLeft + 8, row, 60, 16, Component.m_237113_(""));
        this.minYField.m_257771_(Component.m_237113_("minY"));
        this.m_142416_(this.minYField);

        this.maxYField = new EditBox(this.f_96547_, guiLeft + 72, row, 60, 16, Component.m_237113_(""));
        this.maxYField.m_257771_(Component.m_237113_("maxY"));
        this.m_142416_(this.maxYField);

        row += 20;
        this.m_142416_(new Button.Builder(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_save"),
                b -> saveArea()).m_252987_(guiLeft + 8, row, 60, 16).m_253136_());

        this.m_142416_(new Button.Builder(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_use_pos"),
                b -> useCurrentPosition()).m_252987_(guiLeft + 72, row, 100, 16).m_253136_());

        this.m_142416_(new Button.Builder(Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_add"),
                b -> addNewArea()).m_252987_(guiLeft + 180, row, 90, 16).m_253136_());
    }

    /**
     * Fills the coordinate fields with a box around the player: 10 blocks each way in X and Z and
     * 5 up and down, with Y clamped to -64..320. The int cast truncates toward zero, so a player
     * at (100.7, 70.2, -5.6) gives X 90..110, Y 65..75 and Z -15..5.
     */
    private void useCurrentPosition() {
        if (this.f_96541_.f_91074_ == null) return;
        int px = (int) this.f_96541_.f_91074_.m_20185_();
        int py = (int) this.f_96541_.f_91074_.m_20186_();
        int pz = (int) this.f_96541_.f_91074_.m_20189_();
        minXField.m_94144_(String.valueOf(px - 10));
        minZField.m_94144_(String.valueOf(pz - 10));
        maxXField.m_94144_(String.valueOf(px + 10));
        maxZField.m_94144_(String.valueOf(pz + 10));
        minYField.m_94144_(String.valueOf(Math.max(-64, py - 5)));
        maxYField.m_94144_(String.valueOf(Math.min(320, py + 5)));
    }

    /**
     * Clears editingArea as well as the fields, so the next save makes a new entry instead of
     * overwriting the area last edited or saved.
     */
    private void addNewArea() {
        this.editingArea = null;
        nameField.m_94144_("");
        descField.m_94144_("");
        minXField.m_94144_("");
        minYField.m_94144_("");
        minZField.m_94144_("");
        maxXField.m_94144_("");
        maxYField.m_94144_("");
        maxZField.m_94144_("");
    }

    private void saveArea() {
        String name = nameField.m_94155_().trim();
        // A blank or whitespace-only name stops the save before any coordinate is read.
        if (name.isEmpty()) {
            statusMessage = Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_name_required");
            return;
        }

        // Any empty or non-integer coordinate field throws NumberFormatException here, which skips
        // the list update and the network send and only shows the invalid-coordinates message.
        try {
            int mnX = Integer.parseInt(minXField.m_94155_());
            int mnY = Integer.parseInt(minYField.m_94155_());
            int mnZ = Integer.parseInt(minZField.m_94155_());
            int mxX = Integer.parseInt(maxXField.m_94155_());
            int mxY = Integer.parseInt(maxYField.m_94155_());
            int mxZ = Integer.parseInt(maxZField.m_94155_());

            // Swaps reversed bounds, so entering minX 5 and maxX -3 stores the area as -3..5; the
            // fields themselves keep what was typed.
            int actualMinX = Math.min(mnX, mxX);
            int actualMinY = Math.min(mnY, mxY);
            int actualMinZ = Math.min(mnZ, mxZ);
            int actualMaxX = Math.max(mnX, mxX);
            int actualMaxY = Math.max(mnY, mxY);
            int actualMaxZ = Math.max(mnZ, mxZ);

            // Tags the area with the dimension id of the world the client is in, falling back to
            // the overworld id when no level is loaded.
            String dimId = this.f_96541_.f_91073_ != null ? this.f_96541_.f_91073_.m_46472_().m_135782_().toString() : "minecraft:overworld";

            if (editingArea != null) {
                // Removing by id and then appending moves the edited area to the end of the list
                // rather than keeping its position.
                areas.removeIf(a -> a.id().equals(editingArea.id()));
                editingArea = new CustomAreaData(editingArea.id(), name, descField.m_94155_().trim(), dimId,
                        actualMinX, actualMinY, actualMinZ, actualMaxX, actualMaxY, actualMaxZ);
                areas.add(editingArea);
            } else {
                UUID id = UUID.randomUUID();
                // The new area becomes editingArea, so pressing save again updates it instead of
                // adding a duplicate.
                editingArea = new CustomAreaData(id, name, descField.m_94155_().trim(), dimId,
                        actualMinX, actualMinY, actualMinZ, actualMaxX, actualMaxY, actualMaxZ);
                areas.add(editingArea);
            }

            syncToServer();
            statusMessage = Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_saved");
        } catch (NumberFormatException e) {
            statusMessage = Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_invalid_coords");
        }
    }

    private void syncToServer() {
        CustomAreaNetwork.CHANNEL.sendToServer(
                new CustomAreaNetwork.SyncAreasPacket(new ArrayList<>(areas)));
    }

    private void editArea(CustomAreaData area) {
        this.editingArea = area;
        nameField.m_94144_(area.name());
        descField.m_94144_(area.description());
        minXField.m_94144_(String.valueOf(area.minX()));
        minYField.m_94144_(String.valueOf(area.minY()));
        minZField.m_94144_(String.valueOf(area.minZ()));
        maxXField.m_94144_(String.valueOf(area.maxX()));
        maxYField.m_94144_(String.valueOf(area.maxY()));
        maxZField.m_94144_(String.valueOf(area.maxZ()));
    }

    private void deleteArea(CustomAreaData area) {
        areas.removeIf(a -> a.id().equals(area.id()));
        // Clears the form only if the deleted area was the one being edited, so a later save
        // cannot re-add it under its old id; the deletion is sent at once.
        if (editingArea != null && editingArea.id().equals(area.id())) {
            editingArea = null;
            nameField.m_94144_("");
            descField.m_94144_("");
            minXField.m_94144_("");
            minYField.m_94144_("");
            minZField.m_94144_("");
            maxXField.m_94144_("");
            maxYField.m_94144_("");
            maxZField.m_94144_("");
        }
        syncToServer();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280509_(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, COLOR_BG);

        graphics.m_280614_(this.f_96547_, this.m_96636_(), guiLeft + 8, guiTop + 6, COLOR_TITLE, false);

        // The list starts at guiTop + 105, with the status and heading lines drawn above it;
        // entries begin 10 lower at guiTop + 115, the same origin the click handler uses, so row i
        // sits at guiTop + 115 + 20 * i.
        int listY = guiTop + 105;
        graphics.m_280614_(this.f_96547_, statusMessage, guiLeft + 8, listY - 12, 0xFFFF55, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("screen." + MaidMoodMod.MOD_ID + ".area_list"),
                guiLeft + 8, listY - 2, COLOR_LABEL, false);

        // At most 8 rows are drawn, starting from scrollOffset; this count must match the click
        // and scroll handlers.
        int maxVisible = 8;
        for (int i = 0; i < maxVisible; i++) {
            int idx = i + scrollOffset;
            if (idx >= areas.size()) break;

            CustomAreaData area = areas.get(idx);
            int rowY = listY + 10 + i * ENTRY_HEIGHT;

            String display = area.name();
            if (!area.description().isEmpty()) {
                display += " - " + area.description();
            }
            // Keeps each label to at most 42 characters: a 50-character string becomes its first
            // 39 characters plus three dots.
            if (display.length() > 42) {
                display = display.substring(0, 39) + "...";
            }

            graphics.m_280056_(this.f_96547_, display, guiLeft + 8, rowY + 2, COLOR_LABEL, false);

            // The edit box spans panel x 340..360 and the delete box 365..385, each 16 pixels
            // tall; hovering only brightens the fill.
            boolean editHover = mouseX >= guiLeft + GUI_WIDTH - 60 && mouseX <= guiLeft + GUI_WIDTH - 40
                    && mouseY >= rowY && mouseY <= rowY + 16;
            boolean delHover = mouseX >= guiLeft + GUI_WIDTH - 35 && mouseX <= guiLeft + GUI_WIDTH - 15
                    && mouseY >= rowY && mouseY <= rowY + 16;

            graphics.m_280509_(guiLeft + GUI_WIDTH - 60, rowY, guiLeft + GUI_WIDTH - 40, rowY + 16,
                    editHover ? 0xFF557755 : 0xFF335533);
            graphics.m_280509_(guiLeft + GUI_WIDTH - 35, rowY, guiLeft + GUI_WIDTH - 15, rowY + 16,
                    delHover ? 0xFF993333 : 0xFF663333);

            graphics.m_280056_(this.f_96547_, "E", guiLeft + GUI_WIDTH - 56, rowY + 1, 0x88FF88, false);
            graphics.m_280056_(this.f_96547_, "X", guiLeft + GUI_WIDTH - 31, rowY + 1, 0xFF8888, false);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button is hit-tested against the row buttons; other buttons and misses
        // fall through to the default handling, which reaches the form widgets.
        if (button == 0) {
            // Uses the same geometry as rendering: with guiTop 100 the third visible row (i = 2)
            // spans y 255..271, so a click at x = guiLeft + 350 in that band edits that row's
            // area.
            int listY = guiTop + 115;
            int maxVisible = 8;
            for (int i = 0; i < maxVisible; i++) {
                int idx = i + scrollOffset;
                if (idx >= areas.size()) break;

                int rowY = listY + i * ENTRY_HEIGHT;
                CustomAreaData area = areas.get(idx);

                if (mouseX >= guiLeft + GUI_WIDTH - 60 && mouseX <= guiLeft + GUI_WIDTH - 40
                        && mouseY >= rowY && mouseY <= rowY + 16) {
                    editArea(area);
                    return true;
                }

                if (mouseX >= guiLeft + GUI_WIDTH - 35 && mouseX <= guiLeft + GUI_WIDTH - 15
                        && mouseY >= rowY && mouseY <= rowY + 16) {
                    deleteArea(area);
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scrolls one row per wheel event regardless of the size of delta, between 0 and
        // areas.size() - 8. With 10 areas the offset can reach 2, and with 8 or fewer it stays 0.
        // The event is always reported as handled.
        int maxVisible = 8;
        int maxScroll = Math.max(0, areas.size() - maxVisible);
        if (delta > 0 && scrollOffset > 0) {
            scrollOffset--;
        } else if (delta < 0 && scrollOffset < maxScroll) {
            scrollOffset++;
        }
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Passes null to the same call used to open screens, leaving no screen open instead of
        // returning to one shown earlier.
        this.f_96541_.m_91152_(null);
    }
}
