// Stand-in for Minecraft 1.20.1 (not the game's code): drawing calls do nothing; tooltips are recorded for tests.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private List<FormattedCharSequence> lastTooltip = List.of();

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Draws nothing here, unlike Minecraft, which blits the texture region.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + font.m_92852_(text);
    }

    /**
     * Only keeps the lines for lastTooltipText; Minecraft draws the tooltip.
     */
    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {
        record(new ArrayList<>(lines), x, y);
    }

    public void m_280557_(Font font, Component line, int x, int y) {
        record(List.of(FormattedCharSequence.standInOf(line)), x, y);
    }

    private void record(List<FormattedCharSequence> lines, int x, int y) {
        lastTooltip = List.copyOf(lines);
    }

    public List<String> lastTooltipText() {
        return lastTooltip.stream().map(FormattedCharSequence::standInText).toList();
    }
}
