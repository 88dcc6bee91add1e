// Stand-in for the Minecraft server that loads the plug-in: no game runs, it only does the host's part
// (load, hand on events, commands and ticks) for lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    public final World world = new World();
    public final JavaPlugin plugin;
    /** Every message the console was sent, oldest first. */
    public final List<String> consoleMessages = new ArrayList<>();
    /** Command names by label: each name and each of its aliases. */
    private final Map<String, String> labels = new HashMap<>();
    /** The console has every permission. */
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
            consoleMessages.add(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Every permission name is granted here, whereas a Bukkit console is an operator and
            // still lacks permissions whose default is false.
            return true;
        }
    };

    /** Loads the plug-in that plugin.yml names, with its data folder in pluginsFolder, and enables it. */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.players.clear();
        Bukkit.tasks.clear();
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
            labels.put(name, name);
            for (Object alias : (List<Object>) command.getOrDefault("aliases", List.of()))
                labels.put(alias.toString(), name);
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        // The plug-in's onLoad is never called here, whereas a Bukkit server calls onLoad on each
        // plug-in before it enables it.
        plugin.onEnable();
    }

    /** Runs one typed action; README lists them. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = Bukkit.players.get(words.length > 1 && !words[1].startsWith("/") ? words[1] : words[0]);
        switch (words[0]) {
            case "join" -> {
                player = new Player(words[1], new Location(world, 0, 64, 0, 0, 0), new HashSet<>(Arrays.asList(words).subList(2, words.length)));
                Bukkit.players.put(words[1], player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
                player.remove();
                Bukkit.players.remove(words[1]);
            }
            case "tp" -> player.teleport(new Location(world, number(words[2]), number(words[3]), number(words[4]), (float) number(words[5]), (float) number(words[6])));
            case "click" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, words[2].equals("air") ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK));
            case "mob" -> world.spawnEntity(new Location(world, number(words[1]), number(words[2]), number(words[3]), 0, 0), EntityType.ZOMBIE);
            case "block" -> world.blocks.add(new Block(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                    Bukkit.tasks.forEach(Runnable::run);
            }
            case "list" -> {
                for (Entity entity : world.entities) {
                    Location at = entity.getLocation();
                    System.out.printf("%s %.2f %.2f %.2f %.1f%n", entity.getType(), at.x, at.y, at.z, ((LivingEntity) entity).getHealth());
                }
            }
            case "stop" -> plugin.onDisable();
            default -> {
                String name = words.length > 1 && words[1].startsWith("/") ? labels.get(words[1].substring(1).toLowerCase()) : null;
                CommandSender sender = words[0].equals("console") ? console : player;
                // The boolean that onCommand returns is dropped here, whereas Bukkit sends the
                // command's usage text to the sender when it returns false.
                if (name == null || sender == null)
                    System.out.println("Unknown action, command or player: " + line);
                else
                    plugin.onCommand(sender, new Command(name), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
            try {
                if (line == null || !line.isBlank())
                    server.run(line == null ? "stop" : line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        } while (line != null && !line.trim().equals("stop"));
    }
}
