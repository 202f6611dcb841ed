// Stand-in for the game itself (Minecraft 1.21.1), which can't be had here: stubs/run.sh compiles
// it against the launcher's classes and serves it as the client jar. Its main prints the arguments
// it was given, then drives the mod support from lines typed on standard input, the way the game's
// hooks would: key <code>, release <code>, click, move <x> <y> <z> <yaw>,
// armor <helmet> <chestplate> <leggings> <boots>, chat <text>, tick <n>, quit.
// After every line it renders one frame.

import com.quaveno.api.CommandRegistry;
import com.quaveno.api.HUDRenderer;
import com.quaveno.api.KeybindRegistry;
import com.quaveno.builtin.ArmorStatusHUDModule;
import com.quaveno.builtin.CPSDisplayModule;
import com.quaveno.builtin.CoordinatesHUDModule;
import com.quaveno.builtin.DirectionHUDModule;
import com.quaveno.builtin.KeystrokesHUDModule;
import com.quaveno.events.ChatEvent;
import com.quaveno.events.ClientTickEvent;
import com.quaveno.events.EventBus;
import com.quaveno.events.InputEvent;
import com.quaveno.events.RenderEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.function.Consumer;

public class GameStandIn {

    public static void main(String[] args) throws Exception {
        System.out.println("Game stand-in started with: " + String.join(" ", args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
            EventBus.getInstance().post(new RenderEvent());
            HUDRenderer.getInstance().renderAll(0f);
        }
        System.out.println("Game stand-in stopped");
    }

    static void handle(String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "key", "release" -> {
                int code = Integer.parseInt(words[1]);
                boolean pressed = words[0].equals("key");
                EventBus.getInstance().post(new InputEvent(code, pressed));
                if (pressed) {
                    KeybindRegistry.getInstance().handleKeyPress(code);
                }
                each(KeystrokesHUDModule.class, keystrokes -> keystrokes.updateKeyStatus(code, pressed));
            }
            case "click" -> each(CPSDisplayModule.class, CPSDisplayModule::registerClick);
            case "move" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]), z = Double.parseDouble(words[3]);
                float yaw = Float.parseFloat(words[4]);
                each(CoordinatesHUDModule.class, coordinates -> coordinates.updatePosition(x, y, z));
                each(DirectionHUDModule.class, direction -> direction.updateDirection(yaw));
            }
            case "armor" -> each(ArmorStatusHUDModule.class, armor -> armor.updateArmorStatus(Integer.parseInt(words[1]),
                Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
            case "chat" -> {
                String text = line.substring(4).trim();
                EventBus.getInstance().post(new ChatEvent(text));
                if (text.startsWith("/")) {
                    String[] command = text.substring(1).split("\\s+");
                    CommandRegistry.getInstance().execute(command[0], Arrays.copyOfRange(command, 1, command.length));
                }
            }
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    EventBus.getInstance().post(new ClientTickEvent());
                    Thread.sleep(50);
                }
            }
            default -> System.out.println("Unknown input, skipped: " + line);
        }
    }

    /** Hands each HUD element of the given module type to the action, as a game hook would */
    static <T> void each(Class<T> type, Consumer<T> action) {
        HUDRenderer.getInstance().getElements().stream().filter(type::isInstance).map(type::cast).forEach(action);
    }
}
