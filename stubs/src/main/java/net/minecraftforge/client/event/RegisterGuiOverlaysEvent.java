// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Mod-bus event collecting HUD overlays; they are drawn in the order kept here, last on top. */
public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    /** Adds an overlay drawn after (above) every overlay registered so far; an id registered twice keeps its first place. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.putIfAbsent(id, overlay);
    }

    public Map<String, IGuiOverlay> getOverlays() {
        return overlays;
    }
}
