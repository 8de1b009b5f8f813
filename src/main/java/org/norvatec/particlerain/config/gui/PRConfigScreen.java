/*
 * Presents the Forge Configuration held by ConfigHandler.config as one centred, scrollable panel
 * that shows every property of every non-empty category. Categories become CategoryGroup objects
 * once, then rebuildVisible flattens them into the visible list of header and property entries
 * according to the search text and each group's collapsed flag. Rendering, mouse hit-testing and
 * getTotalHeight all walk that list with the same row heights and gaps, so a click lands on the
 * row that was drawn there. Edits go through applyConfigInMemory so ConfigHandler fields and the
 * world's weather renderer follow at once, while file writes happen at the end of a drag, on each
 * wheel step, on Reset All and on close.
 */
package org.norvatec.particlerain.config.gui;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.norvatec.particlerain.config.ConfigHandler;
import org.norvatec.particlerain.event.NoWeatherRenderer;

/**
 * Fully custom config GUI for Particle Rain.
 * 
 * Features:
 * - Renders its own background and borders
 * - Grouped categories (collapsible by clicking on header)
 * - Property rows with label + inline value widget
 * - Number properties: draggable slider + mouse wheel to increment
 * - Boolean properties: inline toggle on the same row
 * - Color properties: color swatch + clickable HSV picker
 * - Hover tooltip for property comments
 * - Filter search bar
 * - Reset All and Done buttons
 * - Scrolling with scrollbar
 */
public class PRConfigScreen extends GuiScreen {

    /**
     * Screen shown again by closeScreen after the config is saved.
     */
    private final GuiScreen parentScreen;
    private GuiTextField searchField;
    /**
     * Recreated on each call to func_73866_w_; it keeps its own scroll position, which the render
     * method copies back into scrollAmount.
     */
    private PRScrollbar scrollbar;

    private int pL; // Left bound
    private int pR; // Right bound
    private int pW; // Panel width

    private static final int TOP_H = 24; // Header height
    private static final int BOT_H = 28; // Footer height
    private static final int SCROLL_W = 4; // Scrollbar width

    /**
     * Row and header heights plus spacing; render, click hit-testing and getTotalHeight each add
     * these the same way, so all three must keep adding them identically or clicks stop matching
     * drawn rows.
     */
    private static final int ROW_H = 18;
    private static final int CAT_H = 18;
    private static final int ROW_GAP = 1;
    /**
     * Extra space inserted before each category header except the first one in the visible list.
     */
    private static final int GROUP_GAP = 6;
    
    // Panel width as a fraction of the screen width
    private static final double PANEL_WIDTH_FRACTION = 0.45;

    /**
     * One group per non-empty category, in display order; rebuilt from the config by buildGroups.
     */
    private final List<CategoryGroup> groups = new ArrayList<>();
    /**
     * Flat list of header entries and property entries actually listed; a collapsed group
     * contributes only its header.
     */
    private final List<Entry> visible = new ArrayList<>();
    /**
     * Pixel offset of the list content; clampScroll keeps it between 0 and total height minus view
     * height.
     */
    private double scrollAmount;

    // Slider dragging state
    private Property draggingSlider = null;
    /**
     * Range and bar geometry captured on press so updateSliderValue can map mouse x to a value
     * while dragging, even once the pointer leaves the row.
     */
    private float draggingMin, draggingMax;
    private int draggingSliderX, draggingSliderW;
    private boolean draggingIsInt = false;
    private int lastMouseY; // Mouse y at the previous press or move, for the scrollbar drag

    // Hover state for mouse wheel
    private Property hoveredSliderProp = null;

    // Color picker state
    private Property expandedColorPicker = null;
    /**
     * Current picker colour as HSB components in 0..1; loaded from the property when the picker is
     * opened and written back through applyPickerColor.
     */
    private float pickerHue = 0f, pickerSat = 0f, pickerVal = 1f;
    /**
     * The mouse-move handler checks draggingSlider first, then these two, so at most one of them
     * drives a given drag.
     */
    private boolean draggingPickerSV = false, draggingPickerH = false;
    /**
     * Top-left of the saturation/value square, written by drawHSVPicker each frame and read by the
     * click and drag handlers, so picker presses use the position from the last frame drawn.
     */
    private int pickerLeft, pickerTop;
    /**
     * The SV square and hue bar are both PICKER_SZ pixels tall; an expanded colour row grows by
     * PICKER_SZ + 8.
     */
    private static final int PICKER_SZ = 60;
    private static final int PICKER_HUE_W = 10;

    // Hovered comment
    private String hoveredComment = null;
    private int tooltipX, tooltipY;

    public PRConfigScreen(GuiScreen parent) {
        this.parentScreen = parent;
    }

    /**
     * Lays out the panel at 45% of field_146294_l, centred: with a value of 400, pW is 180, pL is
     * 110 and pR is 290. The search field sits in the left half of the header, groups are rebuilt
     * from the config, and the list is filtered with an empty query so everything shows and
     * scrolling starts at 0.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Loads the blur post shader only while field_71441_e is set and func_147702_a reports
        // false, the opposite check to the one func_146281_b uses to remove it.
        if (field_146297_k.field_71441_e != null && !field_146297_k.field_71460_t.func_147702_a()) {
            field_146297_k.field_71460_t.func_175069_a(new ResourceLocation("shaders/post/blur.json"));
        }

        pW = (int) (field_146294_l * PANEL_WIDTH_FRACTION);
        pL = (field_146294_l - pW) / 2;
        pR = pL + pW;

        searchField = new GuiTextField(0, field_146289_q, pL + 6, 6, pW / 2 - 8, 12);
        // Caps the query at 50 characters.
        searchField.func_146203_f(50);
        searchField.func_146195_b(true);

        buildGroups();

        // Scrollbar along the right edge of the list
        scrollbar = new PRScrollbar(new Dim2i(pR - SCROLL_W, TOP_H, SCROLL_W, field_146295_m - TOP_H - BOT_H));

        // Must run after the scrollbar is created, since it ends in updateScrollbar, which calls
        // into it.
        rebuildVisible("");
    }

    /**
     * Fills groups with the categories listed in catOrder first, in that order, then any other
     * categories in the order getCategoryNames yields them. Returns with groups empty when no
     * Configuration is loaded; since new groups are created, every collapsed flag starts false
     * again.
     */
    private void buildGroups() {
        groups.clear();
        Configuration config = ConfigHandler.config;
        if (config == null) return;

        String[] catOrder = {"general", "performance", "compatibility", "sound", "wind", "mist", "ripple", "streak", "shrub"};
        Set<String> allCats = config.getCategoryNames();

        for (String catName : catOrder) {
            if (allCats.contains(catName)) {
                addCategory(config, catName);
            }
        }

        // Linear scan of catOrder so categories already added by the first loop are not added
        // twice.
        for (String catName : allCats) {
            boolean found = false;
            for (String ordered : catOrder) {
                if (ordered.equals(catName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                addCategory(config, catName);
            }
        }
    }

    /**
     * Wraps one category as a CategoryGroup with one Entry per property, upper-casing only the
     * first letter, so "mist" is shown as "Mist". Categories without properties are dropped, so
     * every group in groups has at least one entry.
     */
    private void addCategory(Configuration config, String catName) {
        String displayName = catName.substring(0, 1).toUpperCase() + catName.substring(1);
        CategoryGroup group = new CategoryGroup(displayName);
        ConfigCategory cat = config.getCategory(catName);
        for (Map.Entry<String, Property> entry : cat.getValues().entrySet()) {
            group.entries.add(new Entry(entry.getValue()));
        }
        if (!group.entries.isEmpty()) {
            groups.add(group);
        }
    }

    /**
     * A non-empty query, lower-cased and trimmed, keeps a property when it occurs in the property
     * name, its comment or the group's display name, or, for colour properties, when the query is
     * part of the word "color", so "col" lists every colour property. Groups with no match are
     * left out entirely, while an empty query lists every group header. Always resets the scroll
     * to the top.
     */
    private void rebuildVisible(String query) {
        visible.clear();
        String q = query != null ? query.toLowerCase().trim() : "";
        boolean hasQuery = !q.isEmpty();

        for (CategoryGroup g : groups) {
            List<Entry> matching = new ArrayList<>();
            for (Entry e : g.entries) {
                boolean isColor = isColorProperty(e.prop);
                if (hasQuery) {
                    boolean match = e.prop.getName().toLowerCase().contains(q)
                            || e.prop.getComment().toLowerCase().contains(q)
                            || g.displayName.toLowerCase().contains(q)
                            || (isColor && "color".contains(q));
                    if (!match) continue;
                }
                matching.add(e);
            }

            // Without a query a group is listed even with no entries, though addCategory never
            // leaves a group empty.
            if (matching.isEmpty() && hasQuery) continue;

            // The header is listed even for a collapsed group so it can be clicked to expand
            // again.
            visible.add(new Entry(g));
            if (!g.collapsed) {
                visible.addAll(matching);
            }
        }

        scrollAmount = 0;
        // Content height changes with the filter, so the scrollbar range is refreshed here.
        updateScrollbar();
    }

    /**
     * Sums the same layout the render loop draws: each entry takes its height plus ROW_GAP, every
     * header after the first adds GROUP_GAP, and the expanded colour row adds PICKER_SZ + 8. One
     * header with two rows gives 3 × 19 = 57; expanding one of those colour rows makes it 125.
     */
    private int getTotalHeight() {
        int h = 0;
        for (int i = 0; i < visible.size(); i++) {
            Entry e = visible.get(i);
            int rh = e.isCategoryHeader ? CAT_H : ROW_H;
            
            // Check if this entry is the expanded color picker
            if (!e.isCategoryHeader && e.prop == expandedColorPicker) {
                rh += PICKER_SZ + 8; // Expanded height
            }
            
            h += rh + ROW_GAP;
            if (e.isCategoryHeader && i > 0) h += GROUP_GAP;
        }
        return h;
    }

    /**
     * Passes the view height and a content height at least one pixel taller than the view, even
     * when the list is shorter.
     */
    private void updateScrollbar() {
        int viewH = field_146295_m - TOP_H - BOT_H;
        scrollbar.setContext(viewH, Math.max(getTotalHeight(), viewH + 1));
    }

    /**
     * A property counts as a colour only when it is a STRING whose name contains "color" in any
     * case; such properties get the swatch and picker, and callers test this before the number
     * test.
     */
    private boolean isColorProperty(Property p) {
        return p != null && p.getType() == Property.Type.STRING && p.getName().toLowerCase().contains("color");
    }

    /**
     * Draws one frame in layers: panel and header, search field and title, the list clipped
     * between TOP_H and the footer, the scrollbar, the footer and last the tooltip so it sits on
     * top. It resets and then recollects hoveredComment and hoveredSliderProp, which the wheel
     * handler reads until the next frame.
     */
    @Override
    public void func_73863_a(int mx, int my, float pt) {
        if (field_146297_k.field_71441_e == null) {
            func_146278_c(0);
        }
        
        // Cleared every frame so a tooltip or wheel target only exists while the pointer was over
        // that row during the latest draw.
        hoveredComment = null;
        hoveredSliderProp = null;

        // Draw full-screen background panel
        func_73734_a(pL, 0, pR, field_146295_m, PRTheme.PANEL_BG);
        // Panel borders
        func_73734_a(pL, 0, pL + 1, field_146295_m, PRTheme.BORDER);
        func_73734_a(pR - 1, 0, pR, field_146295_m, PRTheme.BORDER);

        // Top header
        func_73734_a(pL, 0, pR, TOP_H, PRTheme.HEADER_BG);
        func_73734_a(pL, TOP_H - 1, pR, TOP_H, PRTheme.BORDER);

        searchField.func_146194_f();

        // Title
        String title = "\u2602 Particle Rain";
        field_146289_q.func_175063_a(title, pR - field_146289_q.func_78256_a(title) - 6, 7, PRTheme.ACCENT);

        // Scissor for list
        int listTop = TOP_H;
        int listBottom = field_146295_m - BOT_H;
        // The scissor box is in window pixels, so GUI coordinates are scaled by sf; GL counts y
        // from the bottom, hence the box's lower edge is field_71440_d minus listBottom × sf.
        ScaledResolution r = new ScaledResolution(field_146297_k);
        int sf = r.func_78325_e();
        
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(pL * sf, field_146297_k.field_71440_d - listBottom * sf, (pR - pL) * sf, (listBottom - listTop) * sf);

        // Content width leaves room for the scrollbar on the right; the click handler uses the
        // same expression.
        int cw = pW - SCROLL_W - 6;
        // Rows start 2 pixels below the header and move up by the scroll offset.
        int y = listTop + 2 - (int) scrollAmount;

        for (int i = 0; i < visible.size(); i++) {
            Entry e = visible.get(i);
            
            if (e.isCategoryHeader && i > 0) {
                y += GROUP_GAP;
            }

            int rh = e.isCategoryHeader ? CAT_H : ROW_H;
            boolean isExpanded = !e.isCategoryHeader && e.prop == expandedColorPicker;
            if (isExpanded) rh += PICKER_SZ + 8; // Increase row height when expanded

            // Rows fully outside the list area are not drawn but still advance y, so later rows
            // keep their positions.
            if (y + rh < listTop || y > listBottom) {
                y += rh + ROW_GAP;
                continue;
            }

            if (e.isCategoryHeader) {
                drawCategory(e, pL + 2, y, cw, CAT_H, mx, my);
            } else {
                // The row itself is drawn with ROW_H; the extra picker height is painted below it
                // by drawProperty.
                drawProperty(e, pL + 2, y, cw, ROW_H, mx, my, isExpanded);
            }
            y += rh + ROW_GAP;
        }

        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        // Sync scrollbar and render it
        if (scrollbar.getScrollAmount() != (int) scrollAmount) {
            // After the scrollbar has been clicked or dragged its own position wins and is copied
            // back into scrollAmount.
            scrollAmount = scrollbar.getScrollAmount();
        }
        scrollbar.render(mx, my, pt);

        // Bottom Footer
        func_73734_a(pL, field_146295_m - BOT_H, pR, field_146295_m, PRTheme.FOOTER_BG);
        func_73734_a(pL, field_146295_m - BOT_H, pR, field_146295_m - BOT_H + 1, PRTheme.BORDER);
        drawFooter(mx, my);

        // Render tooltip for hovered comment
        if (hoveredComment != null && !hoveredComment.isEmpty()) {
            // Drawn last so the tooltip covers the list and footer.
            drawTooltip(hoveredComment, mx, my);
        }
    }

    /**
     * Draws a group header; the faint separator line just above it is skipped for the first
     * visible entry. The triangle glyph shows the collapsed state and the colour brightens on
     * hover.
     */
    private void drawCategory(Entry e, int x, int y, int w, int h, int mx, int my) {
        CategoryGroup g = e.group;
        boolean hov = mx >= x && mx <= x + w && my >= y && my <= y + h;

        if (visible.indexOf(e) > 0) {
            func_73734_a(x + 4, y - 2, x + w - 4, y - 1, 0x15FFFFFF);
        }

        String arrow = g.collapsed ? "\u25B6" : "\u25BC";
        int col = hov ? PRTheme.ACCENT_LIGHT : PRTheme.ACCENT;
        field_146289_q.func_175063_a(arrow, x + 4, y + (h - field_146289_q.field_78288_b) / 2, col);
        field_146289_q.func_175063_a(g.displayName, x + 16, y + (h - field_146289_q.field_78288_b) / 2, col);
    }

    /**
     * Draws the hover highlight, the formatted label on the left and a widget in an 80-pixel value
     * area on the right chosen by type. Colour is tested before number, so a colour string with
     * numeric bounds still shows a swatch; STRING values that fail both tests appear as
     * right-aligned text.
     */
    private void drawProperty(Entry e, int x, int y, int w, int h, int mx, int my, boolean isExpanded) {
        Property prop = e.prop;
        // Hover uses ROW_H only, so the picker area below an expanded colour row neither
        // highlights the row nor shows its comment.
        boolean hov = mx >= x && mx <= x + w && my >= y && my <= y + h;

        if (hov) {
            func_73734_a(x, y, x + w, y + h, PRTheme.ROW_HOVER);
            // Collect hovered comment for tooltip
            if (prop.getComment() != null && !prop.getComment().isEmpty()) {
                // Null or empty comments leave the tooltip off.
                hoveredComment = prop.getComment();
                tooltipX = mx;
                tooltipY = my;
            }
        }

        // Label
        String label = formatLabel(prop.getName());
        field_146289_q.func_175063_a(label, x + 8, y + (h - field_146289_q.field_78288_b) / 2, 0xFFE0E0E0);

        // Value widget area (right side)
        int valAreaW = 80;
        int valX = x + w - valAreaW;

        if (isColorProperty(prop)) {
            drawColorPreview(prop, valX, y, valAreaW, h, mx, my);
            if (isExpanded) {
                // The picker fills the space under the row, matching the PICKER_SZ + 8 that
                // getTotalHeight and the render loop add.
                drawHSVPicker(prop, x, y + h, w, PICKER_SZ + 8, mx, my);
            }
        } else if (isNumberProperty(prop)) {
            boolean isInt = prop.getType() == Property.Type.INTEGER;
            drawSlider(prop, valX, y, valAreaW, h, mx, my, isInt);
        } else if (prop.getType() == Property.Type.BOOLEAN) {
            drawToggle(prop, valX, y, valAreaW, h, mx, my);
        } else {
            // Other types: plain text value
            String val = prop.getString();
            field_146289_q.func_175063_a(val, valX + valAreaW - field_146289_q.func_78256_a(val) - 4,
                    y + (h - field_146289_q.field_78288_b) / 2, PRTheme.FG_DIM);
        }
    }

    /**
     * Draws a 24×12 swatch right-aligned 4 pixels inside the value area, with a border that turns
     * accent-coloured on hover. The property string is decoded with Color.decode and forced
     * opaque; anything it cannot parse leaves the grey fallback. The click handler recomputes this
     * rectangle, so both must change together.
     */
    private void drawColorPreview(Property prop, int x, int y, int w, int h, int mx, int my) {
        int pw = 24, ph = 12;
        int px = x + w - pw - 4;
        int py = y + (h - ph) / 2;
        boolean hov = mx >= px && mx < px + pw && my >= py && my < py + ph;

        int rgba = 0xFFCCCCCC;
        try {
            rgba = 0xFF000000 | Color.decode(prop.getString()).getRGB();
        } catch (Exception ignored) {}

        func_73734_a(px - 1, py - 1, px + pw + 1, py + ph + 1, hov ? PRTheme.ACCENT : PRTheme.FG_DIM);
        func_73734_a(px, py, px + pw, py + ph, rgba);
    }

    /**
     * Draws a saturation/value square for the current hue, saturation rising left to right and
     * value falling top to bottom, plus a hue bar 10 pixels to its right. With w 200, pickerLeft
     * is x + 100 − 40, so the square spans x + 60 to x + 120 and the bar x + 130 to x + 140.
     */
    private void drawHSVPicker(Property prop, int x, int y, int w, int h, int mx, int my) {
        // Center the SV square plus the hue bar
        pickerLeft = x + w / 2 - (PICKER_SZ + 2 * PICKER_HUE_W) / 2;
        pickerTop = y + 4;

        int svX = pickerLeft;
        int svY = pickerTop;
        int hX = svX + PICKER_SZ + PICKER_HUE_W;
        int hY = svY;

        // Backgrounds
        func_73734_a(svX - 1, svY - 1, hX + PICKER_HUE_W + 1, svY + PICKER_SZ + 1, 0x80000000);

        // SV Area
        int hueColor = Color.HSBtoRGB(pickerHue, 1f, 1f);
        drawGradientQuad(svX, svY, svX + PICKER_SZ, svY + PICKER_SZ,
                0xFFFFFFFF, hueColor, 0xFF000000, 0xFF000000);

        // Marker
        int cx = svX + (int) (pickerSat * PICKER_SZ);
        int cy = svY + (int) ((1f - pickerVal) * PICKER_SZ);
        func_73734_a(cx - 1, cy - 2, cx + 2, cy + 3, 0xFF000000);
        func_73734_a(cx - 2, cy - 1, cx + 3, cy + 2, 0xFF000000);
        func_73734_a(cx, cy - 1, cx + 1, cy + 2, 0xFFFFFFFF);
        func_73734_a(cx - 1, cy, cx + 2, cy + 1, 0xFFFFFFFF);

        // Hue Bar
        for (int i = 0; i < 6; i++) {
            float h1 = i / 6f;
            float h2 = (i + 1) / 6f;
            int c1 = Color.HSBtoRGB(h1, 1f, 1f);
            int c2 = Color.HSBtoRGB(h2, 1f, 1f);
            int sy1 = hY + (int) (h1 * PICKER_SZ);
            int sy2 = hY + (int) (h2 * PICKER_SZ);
            func_73733_a(hX, sy1, hX + PICKER_HUE_W, sy2, c1, c2);
        }

        // Hue Marker
        int hyc = hY + (int) (pickerHue * PICKER_SZ);
        func_73734_a(hX - 2, hyc - 1, hX + PICKER_HUE_W + 2, hyc + 2, 0xFFFFFFFF);
        func_73734_a(hX - 1, hyc, hX + PICKER_HUE_W + 1, hyc + 1, 0xFF000000);
    }

    /**
     * Fills a rectangle whose four corners get their own colours and lets GL interpolate between
     * them; only the RGB bytes are used and alpha is always 255. Vertices go top-right, top-left,
     * bottom-left, bottom-right.
     */
    private void drawGradientQuad(int left, int top, int right, int bottom, int tl, int tr, int bl, int br) {
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_187428_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        );
        // Smooth shading is what blends the corner colours; it is set back to GL_FLAT after
        // drawing so later flat fills are unaffected.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        bufferbuilder.func_181662_b(right, top, 0.0D).func_181669_b((tr >> 16) & 255, (tr >> 8) & 255, tr & 255, 255).func_181675_d();
        bufferbuilder.func_181662_b(left, top, 0.0D).func_181669_b((tl >> 16) & 255, (tl >> 8) & 255, tl & 255, 255).func_181675_d();
        bufferbuilder.func_181662_b(left, bottom, 0.0D).func_181669_b((bl >> 16) & 255, (bl >> 8) & 255, bl & 255, 255).func_181675_d();
        bufferbuilder.func_181662_b(right, bottom, 0.0D).func_181669_b((br >> 16) & 255, (br >> 8) & 255, br & 255, 255).func_181675_d();
        tessellator.func_78381_a();

        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }

    /**
     * Draws a 24×10 track with the knob at the right and a tinted fill when on, at the left when
     * off, plus the ON/OFF label to its left. The hover area reaches 20 pixels left of the track
     * to cover the label, the same widening the click handler uses.
     */
    private void drawToggle(Property prop, int x, int y, int w, int h, int mx, int my) {
        boolean on = prop.getBoolean();
        int tW = 24, tH = 10;
        int tx = x + w - tW - 4;
        int ty = y + (h - tH) / 2;
        boolean hov = mx >= tx - 20 && mx < tx + tW && my >= ty - 2 && my < ty + tH + 2;

        func_73734_a(tx, ty, tx + tW, ty + tH, 0x30FFFFFF);
        if (on) {
            func_73734_a(tx + 1, ty + 1, tx + tW - 1, ty + tH - 1, 0x306CDD8E);
            func_73734_a(tx + tW - 10, ty - 1, tx + tW, ty + tH + 1, PRTheme.TOGGLE_ON);
        } else {
            func_73734_a(tx, ty - 1, tx + 10, ty + tH + 1, PRTheme.TOGGLE_OFF);
        }

        String label = on ? "ON" : "OFF";
        field_146289_q.func_175063_a(label, tx - field_146289_q.func_78256_a(label) - 4,
                y + (h - field_146289_q.field_78288_b) / 2, hov ? PRTheme.ACCENT_LIGHT : (on ? PRTheme.TOGGLE_ON : PRTheme.FG_DIM));
    }

    /**
     * Draws a slider between the property's min and max strings. The fill is the value's fraction
     * of the range, clamped to 0..1, across slW − 2 pixels: with range 0..10, value 5 and w 80,
     * slW is 76 and the fill 37 pixels, with the 4-pixel handle centred on its end. Also records
     * the slider as the wheel target when the pointer is over the bar.
     */
    private void drawSlider(Property prop, int x, int y, int w, int h, int mx, int my, boolean isInt) {
        float min = parseMinValue(prop);
        float max = parseMaxValue(prop);
        // Keeps the range positive so the fraction never divides by zero; bounds 5..5 are drawn as
        // 5..6.
        if (max <= min) max = min + 1f;

        float val = isInt ? prop.getInt() : (float) prop.getDouble();
        int slW = w - SCROLL_W;
        int barY = y + (h - 10) / 2;

        // Check hover for mouse wheel
        if (mx >= x && mx < x + slW && my >= barY - 2 && my < barY + 12) {
            hoveredSliderProp = prop;
        }

        // Clamped so out-of-range values still draw within the track.
        float fraction = MathHelper.func_76131_a((val - min) / (max - min), 0f, 1f);

        // Background track
        func_73734_a(x, barY, x + slW, barY + 10, PRTheme.SLIDER_BG);
        // Fill track
        int fillW = (int) (fraction * (slW - 2));
        func_73734_a(x + 1, barY + 1, x + 1 + fillW, barY + 9, PRTheme.SLIDER_FILL);
        // Handle
        int thumbX = x + 1 + fillW - 2;
        func_73734_a(thumbX, barY - 1, thumbX + 4, barY + 11, PRTheme.ACCENT);

        // Value text
        String valStr = isInt ? String.valueOf(prop.getInt()) : String.format("%.2f", prop.getDouble());
        int textX = x + 2;
        field_146289_q.func_175063_a(valStr, textX, barY + 1, PRTheme.FG);
    }

    /**
     * Reset All is left-aligned and Done right-aligned; the click handler repeats these positions
     * and the text-width-plus-10 widths, so both must change together.
     */
    private void drawFooter(int mx, int my) {
        int y = field_146295_m - BOT_H + 6;
        drawBtn(pL + 4, y, "Reset All", mx, my, PRTheme.FG_DIM);

        int doneW = field_146289_q.func_78256_a("Done") + 10;
        drawBtn(pR - doneW - 4, y, "Done", mx, my, PRTheme.FG);
    }

    /**
     * Width follows the text with 5 pixels of padding each side; height is fixed at 16.
     */
    private void drawBtn(int x, int y, String text, int mx, int my, int fg) {
        int w = field_146289_q.func_78256_a(text) + 10;
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + 16;
        func_73734_a(x, y, x + w, y + 16, hov ? PRTheme.BTN_HOVER : PRTheme.BTN_IDLE);
        field_146289_q.func_175063_a(text, x + 5, y + 4, hov ? PRTheme.ACCENT_LIGHT : fg);
    }

    /**
     * Wraps the text to half the panel width and places the box 12 pixels right of and above the
     * cursor. x is pulled left so the box ends 4 pixels inside pR, and y is held at or below TOP_H
     * so it never covers the header.
     */
    private void drawTooltip(String text, int mx, int my) {
        int pad = 4;
        int maxW = pW / 2;
        List<String> lines = field_146289_q.func_78271_c(text, maxW);
        int tipW = 0;
        for (String line : lines) {
            tipW = Math.max(tipW, field_146289_q.func_78256_a(line));
        }
        tipW += pad * 2;
        // One font height plus 1 per line, plus 4 pixels of padding on each side, less 2.
        int tipH = lines.size() * (field_146289_q.field_78288_b + 1) + pad * 2 - 2;

        int tx = Math.min(mx + 12, pR - tipW - 4);
        int ty = Math.max(my - tipH - 4, TOP_H);

        func_73734_a(tx - 2, ty - 2, tx + tipW + 2, ty + tipH + 2, 0xF0101820);
        func_73734_a(tx - 2, ty - 2, tx + tipW + 2, ty - 1, PRTheme.ACCENT_DARK);

        int ly = ty + 2;
        for (String line : lines) {
            field_146289_q.func_175063_a(line, tx + pad, ly, PRTheme.FG_DIM);
            ly += field_146289_q.field_78288_b + 1;
        }
    }

    /**
     * Turns a camelCase name into spaced words: the first character is upper-cased and a space
     * goes before every later capital, so "mistDensity" becomes "Mist Density", and consecutive
     * capitals each get a space, so "useRGB" gives "Use R G B".
     */
    private String formatLabel(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i == 0) {
                sb.append(Character.toUpperCase(c));
            } else if (Character.isUpperCase(c)) {
                sb.append(' ').append(c);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Unparseable bounds fall back to 0 for the minimum and 1 for the maximum; the
     * NullPointerException Float.parseFloat throws for null is caught the same way.
     */
    private float parseMinValue(Property p) {
        try { return Float.parseFloat(p.getMinValue()); } catch (Exception e) { return 0f; }
    }

    private float parseMaxValue(Property p) {
        try { return Float.parseFloat(p.getMaxValue()); } catch (Exception e) { return 1f; }
    }

    /**
     * INTEGER and DOUBLE always count; a STRING counts only when both bounds are non-empty and
     * parse as floats.
     */
    private boolean isNumberProperty(Property p) {
        if (p == null) return false;
        if (p.getType() == Property.Type.INTEGER || p.getType() == Property.Type.DOUBLE) return true;
        if (p.getType() == Property.Type.STRING) {
            String min = p.getMinValue();
            String max = p.getMaxValue();
            if (min != null && max != null && !min.isEmpty() && !max.isEmpty()) {
                try {
                    Float.parseFloat(min);
                    Float.parseFloat(max);
                    return true;
                } catch (Exception ignored) {}
            }
        }
        return false;
    }

    /**
     * Handles a press in a fixed order: search field, then, inside the list area, the open picker,
     * the scrollbar and the row under the pointer, then the footer buttons. The row walk repeats
     * the render layout from the current scrollAmount, while the picker itself is reached through
     * pickerLeft and pickerTop.
     */
    @Override
    protected void func_73864_a(int mx, int my, int btn) throws IOException {
        // Recorded on every press so the first drag event measures its y change from the press
        // point.
        lastMouseY = my;
        if (searchField.func_146192_a(mx, my, btn)) return;

        int listTop = TOP_H;
        int listBottom = field_146295_m - BOT_H;

        // Only presses inside the panel between header and footer reach the picker, scrollbar and
        // rows.
        if (mx >= pL && mx <= pR && my >= listTop && my < listBottom) {
            // Check Color Picker
            if (expandedColorPicker != null) {
                int svX = pickerLeft, svY = pickerTop;
                int hX = svX + PICKER_SZ + PICKER_HUE_W, hY = svY;

                if (mx >= svX && mx <= svX + PICKER_SZ && my >= svY && my <= svY + PICKER_SZ) {
                    draggingPickerSV = true;
                    updateSVFromMouse(mx, my);
                    return;
                }
                if (mx >= hX && mx <= hX + PICKER_HUE_W && my >= hY && my <= hY + PICKER_SZ) {
                    draggingPickerH = true;
                    updateHFromMouse(mx, my);
                    return;
                }
            }

            // Scrollbar click
            if (scrollbar.mouseClicked(mx, my, btn)) return;

            int cw = pW - SCROLL_W - 6;
            int y = listTop + 2 - (int) scrollAmount;

            for (int i = 0; i < visible.size(); i++) {
                Entry e = visible.get(i);

                if (e.isCategoryHeader && i > 0) y += GROUP_GAP;

                int rh = e.isCategoryHeader ? CAT_H : ROW_H;
                // Compares against ROW_H before the picker height is added, so a press in the
                // picker area under a colour row matches no row.
                if (my >= y && my < y + rh) {
                    if (e.isCategoryHeader) {
                        // Toggling a group rebuilds the visible list with the current search text,
                        // which also scrolls back to the top.
                        e.group.collapsed = !e.group.collapsed;
                        rebuildVisible(searchField.func_146179_b());
                        return;
                    }

                    Property prop = e.prop;
                    int valAreaW = 80;
                    // Recomputes the value area exactly as drawProperty receives it, starting at
                    // pL + 2 with width cw.
                    int valX = pL + 2 + cw - valAreaW;

                    if (isColorProperty(prop)) {
                        int pw = 24, ph = 12;
                        int px = valX + valAreaW - pw - 4;
                        int py = y + (rh - ph) / 2;

                        if (mx >= px && mx < px + pw && my >= py && my < py + ph) {
                            // Clicking the open swatch closes it; clicking another swatch moves
                            // the single expanded picker there.
                            if (expandedColorPicker == prop) {
                                expandedColorPicker = null;
                            } else {
                                expandedColorPicker = prop;
                                // Extract HSB from current color
                                try {
                                    // Seeds the picker from the stored colour, so "#FF0000" gives
                                    // hue 0, saturation 1, value 1. A value Color.decode rejects
                                    // resets the picker to white: hue 0, saturation 0, value 1.
                                    Color c = Color.decode(prop.getString());
                                    float[] hsv = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
                                    pickerHue = hsv[0];
                                    pickerSat = hsv[1];
                                    pickerVal = hsv[2];
                                } catch (Exception ex) {
                                    pickerHue = 0; pickerSat = 0; pickerVal = 1;
                                }
                            }
                            // Opening or closing the picker changes the total height, so the
                            // scrollbar range is refreshed.
                            updateScrollbar();
                            return;
                        }
                    } else if (prop.getType() == Property.Type.BOOLEAN) {
                        int tx = valX + valAreaW - 24 - 4;
                        // The row's y band already matched, so only x is checked, with the same
                        // 20-pixel leftward reach as drawToggle's hover.
                        if (mx >= tx - 20 && mx < tx + 24) {
                            // Applied in memory only; the file is written later, for example by
                            // closeScreen.
                            prop.set(!prop.getBoolean());
                            applyConfigInMemory();
                            return;
                        }
                    } else if (isNumberProperty(prop)) {
                        int slW = valAreaW - SCROLL_W;
                        int barY = y + (rh - 10) / 2;
                        if (mx >= valX && mx < valX + slW && my >= barY - 2 && my < barY + 12) {
                            // Starts a drag and applies the pressed position at once, so a plain
                            // click jumps to that value.
                            draggingSlider = prop;
                            draggingSliderX = valX;
                            draggingSliderW = slW;
                            draggingIsInt = prop.getType() == Property.Type.INTEGER;
                            draggingMin = parseMinValue(prop);
                            draggingMax = parseMaxValue(prop);
                            updateSliderValue(mx);
                            return;
                        }
                    }
                }
                
                // The picker height is added after the hit test so following rows keep their drawn
                // positions.
                if (!e.isCategoryHeader && e.prop == expandedColorPicker) {
                    rh += PICKER_SZ + 8;
                }
                y += rh + ROW_GAP;
            }
        }

        // Footer
        int fy = field_146295_m - BOT_H + 6;
        // Reached whenever nothing in the list consumed the press, using the same widths
        // drawFooter draws.
        if (my >= fy && my < fy + 16) {
            int resetW = field_146289_q.func_78256_a("Reset All") + 10;
            if (mx >= pL + 4 && mx < pL + 4 + resetW) {
                resetAll();
                return;
            }
            int doneW = field_146289_q.func_78256_a("Done") + 10;
            // Done's area spans pR − doneW − 4 up to pR − 4, matching drawBtn's width.
            if (mx >= pR - doneW - 4 && mx < pR - 4) {
                closeScreen();
                return;
            }
        }
    }

    /**
     * Ends any drag; the file is written once per slider or picker drag rather than on every move,
     * since move events only update memory. The scrollbar is told about every release.
     */
    @Override
    protected void func_146286_b(int mx, int my, int s) {
        if (draggingSlider != null || draggingPickerSV || draggingPickerH) {
            applyConfigToDisk();
        }
        draggingSlider = null;
        draggingPickerH = false;
        draggingPickerSV = false;
        scrollbar.mouseReleased(mx, my, s);
    }

    /**
     * Routes motion to the active slider or picker drag, otherwise to the scrollbar with the y
     * change since the last press or move, so moving from y 100 to 106 passes 6.
     */
    @Override
    protected void func_146273_a(int mx, int my, int btn, long t) {
        if (draggingSlider != null) {
            updateSliderValue(mx);
        } else if (draggingPickerSV) {
            updateSVFromMouse(mx, my);
        } else if (draggingPickerH) {
            updateHFromMouse(mx, my);
        } else {
            scrollbar.mouseDragged(mx, my, btn, 0, my - lastMouseY);
        }
        lastMouseY = my;
    }

    /**
     * Maps mouse x across the bar captured at press onto the range: with range 0..10 and a
     * 76-pixel bar, a pointer 38 pixels in gives 5.0. Integer properties are rounded, so 4.6
     * stores 5, and positions beyond either end clamp to min or max.
     */
    private void updateSliderValue(int mx) {
        if (draggingSlider == null) return;
        float fraction = MathHelper.func_76131_a((float) (mx - draggingSliderX) / draggingSliderW, 0f, 1f);
        float val = draggingMin + fraction * (draggingMax - draggingMin);
        if (draggingIsInt) {
            draggingSlider.set(Math.round(val));
        } else {
            draggingSlider.set(val);
        }
        applyConfigInMemory();
    }

    /**
     * Saturation grows to the right and value shrinks downward, each clamped to 0..1; the square's
     * centre gives 0.5 and 0.5.
     */
    private void updateSVFromMouse(int mx, int my) {
        pickerSat = MathHelper.func_76131_a((mx - pickerLeft) / (float) PICKER_SZ, 0f, 1f);
        pickerVal = 1f - MathHelper.func_76131_a((my - pickerTop) / (float) PICKER_SZ, 0f, 1f);
        applyPickerColor();
    }

    /**
     * Hue follows y from 0 at the bar's top to 1 at its bottom; x is ignored, so dragging sideways
     * off the bar keeps working.
     */
    private void updateHFromMouse(int mx, int my) {
        pickerHue = MathHelper.func_76131_a((my - pickerTop) / (float) PICKER_SZ, 0f, 1f);
        applyPickerColor();
    }

    /**
     * Stores the colour as a "#RRGGBB" string by masking off the alpha byte of the packed RGB. Its
     * callers are reached only through picker presses and drags, which begin only while
     * expandedColorPicker is set.
     */
    private void applyPickerColor() {
        int rgb = Color.HSBtoRGB(pickerHue, pickerSat, pickerVal);
        expandedColorPicker.set(String.format("#%06X", rgb & 0xFFFFFF));
        applyConfigInMemory();
    }

    /**
     * The search field gets each key first, and any key it consumes refilters the list with the
     * new text; Escape otherwise closes the screen, which saves first.
     */
    @Override
    protected void func_73869_a(char c, int k) throws IOException {
        if (searchField.func_146201_a(c, k)) {
            rebuildVisible(searchField.func_146179_b());
            return;
        }
        if (k == Keyboard.KEY_ESCAPE) {
            closeScreen();
            return;
        }
    }

    /**
     * Applies the wheel to the slider hovered during the last frame, otherwise scrolls the list 24
     * pixels per wheel event whatever the delta's size.
     */
    @Override
    public void func_146274_d() throws IOException {
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            if (hoveredSliderProp != null) {
                // Modify slider value by 1 step
                double val = hoveredSliderProp.getDouble();
                double max = parseMaxValue(hoveredSliderProp);
                double min = parseMinValue(hoveredSliderProp);
                // One step is a hundredth of the range. Integers use that rounded and at least 1,
                // or exactly 1 with left Shift: range 0..10 gives 0.1, rounded 0, so 1. Other
                // types with Shift take a thousandth: range 0..1 steps 0.01, or 0.001.
                double step = (max - min) / 100.0;
                if (hoveredSliderProp.getType() == Property.Type.INTEGER) {
                    step = Math.max(1, Math.round(step));
                    if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) step = 1;
                } else {
                    if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) step /= 10.0;
                }
                
                val += Math.signum(d) * step;
                // Clamped to the bounds before storing; each wheel step is also saved to disk
                // straight away.
                val = MathHelper.func_151237_a(val, min, max);
                
                if (hoveredSliderProp.getType() == Property.Type.INTEGER) {
                    hoveredSliderProp.set((int)Math.round(val));
                } else {
                    hoveredSliderProp.set(val);
                }
                applyConfigInMemory();
                applyConfigToDisk();
            } else {
                // Positive wheel deltas move the content toward its top.
                scrollAmount -= Math.signum(d) * 24;
                clampScroll();
            }
        }
        super.func_146274_d();
    }

    /**
     * Keeps scrollAmount between 0 and the content overflow, so 600 pixels of content in a
     * 400-pixel view allows 0..200, and pushes the result to the scrollbar.
     */
    private void clampScroll() {
        int viewH = field_146295_m - TOP_H - BOT_H;
        scrollAmount = MathHelper.func_151237_a(scrollAmount, 0, Math.max(0, getTotalHeight() - viewH));
        scrollbar.scrollTo((int) scrollAmount);
    }

    // --- Actions ---

    private void applyConfigInMemory() {
        // Pushes property values into ConfigHandler's fields, then refreshes the weather renderer
        // only when field_71441_e is set.
        ConfigHandler.syncFields();
        if (field_146297_k.field_71441_e != null) {
            updateWeatherRenderer();
        }
    }

    private void applyConfigToDisk() {
        // Writes the whole Configuration; called after drags, on wheel changes, on Reset All and
        // on close.
        ConfigHandler.config.save();
    }

    private void updateWeatherRenderer() {
        // Installs a NoWeatherRenderer while the mod is enabled and default weather is off;
        // otherwise clears the custom renderer with null.
        if (ConfigHandler.enabled && !ConfigHandler.renderDefaultWeather) {
            field_146297_k.field_71441_e.field_73011_w.setWeatherRenderer(new NoWeatherRenderer());
        } else {
            field_146297_k.field_71441_e.field_73011_w.setWeatherRenderer(null);
        }
    }

    /**
     * Restores every property in every category to its default, applies and saves, then rebuilds
     * groups, which resets all collapsed flags, and reapplies the current search text.
     */
    private void resetAll() {
        Configuration config = ConfigHandler.config;
        for (String cat : config.getCategoryNames()) {
            for (Map.Entry<String, Property> entry : config.getCategory(cat).getValues().entrySet()) {
                entry.getValue().setToDefault();
            }
        }
        applyConfigInMemory();
        applyConfigToDisk();
        buildGroups();
        rebuildVisible(searchField.func_146179_b());
    }

    private void closeScreen() {
        applyConfigToDisk();
        // Saves before returning to parentScreen so edits held only in memory are written on
        // close.
        field_146297_k.func_147108_a(parentScreen);
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // Remove the blur shader if one is active while in a world
        if (field_146297_k.field_71441_e != null && field_146297_k.field_71460_t.func_147702_a()) {
            field_146297_k.field_71460_t.func_181022_b();
        }
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    /**
     * A category's display name, its property entries and its collapsed flag; collapsed survives
     * filter changes but not another buildGroups.
     */
    private static class CategoryGroup {
        final String displayName;
        final List<Entry> entries = new ArrayList<>();
        boolean collapsed = false;

        CategoryGroup(String d) {
            this.displayName = d;
        }
    }

    /**
     * One row of the visible list: a header carries only group, a property row only prop, and
     * isCategoryHeader tells which is set.
     */
    private static class Entry {
        final boolean isCategoryHeader;
        final Property prop;
        final CategoryGroup group;

        Entry(CategoryGroup g) {
            this.isCategoryHeader = true;
            this.group = g;
            this.prop = null;
        }

        Entry(Property p) {
            this.isCategoryHeader = false;
            this.prop = p;
            this.group = null;
        }
    }
}
