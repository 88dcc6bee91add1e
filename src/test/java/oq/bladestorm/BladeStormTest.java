/*
 * Drives the BladeStorm plug-in through a console server that each test builds over its own empty
 * plugins folder, feeding it text lines that join players, run their commands, place mobs and
 * blocks, click and advance ticks. Each test then checks the armor stands left in the world,
 * zombie health, or the last reply a player or the console got. Most tests first call armSteve,
 * which gives Steve every permission, toggles his blades on and runs one tick so that five stands
 * exist. Tests that change a file with write reload it with /bsrl before checking the change.
 */
package oq.bladestorm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

class BladeStormTest {

    /**
     * JUnit gives each test its own empty folder here, so files written by one test never reach
     * another.
     */
    @TempDir
    File plugins;
    ConsoleServer server;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        // The plug-in's files land in plugins/BladeStorm, the folder that write edits.
        server = new ConsoleServer(plugins);
    }

    private Player join(String line) {
        server.run(line);
        server.run("tick");
        // The second word of a join line is the player's name, which is also the key of
        // Bukkit.players.
        return Bukkit.players.get(line.split(" ")[1]);
    }

    /** Steve joins with every permission, turns his swords on and they take their places. */
    private void armSteve() {
        steve = join("join Steve bladestorm.use bladestorm.restore bladestorm.admin");
        server.run("Steve /watchthis");
        server.run("tick");
    }

    private List<Entity> all(EntityType type) {
        // Only entities still in the world's list count, so a spent sword or a dead zombie drops
        // out of the result.
        return server.world.entities.stream().filter(e -> e.getType() == type).toList();
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    private void write(String file, String text) throws Exception {
        // Replaces the whole file, so only the keys in text remain in it.
        Files.writeString(new File(plugins, "BladeStorm/" + file).toPath(), text);
    }

    @Test
    void startWritesBothFilesKeepingExistingValues() throws Exception {
        Path settings = new File(plugins, "kept/BladeStorm/settings.yml").toPath();
        Files.createDirectories(settings.getParent());
        Files.writeString(settings, "range: 5\n");
        // Starting a second server over the kept folder must leave range at 5 and add speed: 4,
        // which the file lacked.
        new ConsoleServer(new File(plugins, "kept"));
        String written = Files.readString(settings);
        assertTrue(written.contains("range: 5") && written.contains("speed: 4"), written);
        assertTrue(Files.readString(settings.resolveSibling("messages.yml")).contains("restore:"));
    }

    @Test
    void watchThisTogglesFiveSwordsThatFollowThePlayer() {
        armSteve();
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
        assertTrue(last(steve.messages).endsWith("Your blades are out."));
        server.run("tp Steve 100 70 -20 0 0");
        server.run("tick");
        // Facing +z, the five sit on a circle of radius 1 around 0.4 blocks left of and 1 below the eyes.
        for (Entity stand : all(EntityType.ARMOR_STAND)) {
            Location at = stand.getLocation();
            // Centre: x is 100 + 0.4 = 100.4, y is 70 + 1.62 eye height - 1 = 70.62, and z stays
            // at -20; the tolerance is 1e-9.
            assertEquals(1, Math.sqrt(Math.pow(at.x - 100.4, 2) + Math.pow(at.y - 70.62, 2) + Math.pow(at.z + 20, 2)), 1e-9);
        }
        server.run("Steve /watchthis");
        // No tick runs between the toggle and this count, so the stands go at once.
        assertEquals(0, all(EntityType.ARMOR_STAND).size());
        assertTrue(last(steve.messages).endsWith("Your blades are away."));
    }

    @Test
    void watchThisRefusesTheConsoleAndPlayersWithoutPermission() throws Exception {
        server.run("console /watchthis");
        assertTrue(last(server.consoleMessages).endsWith("Console can't use this command!"));
        // The reload below reads this setting before Alex tries, and Alex joins with no
        // permissions at all.
        write("settings.yml", "usepermission: true\n");
        server.run("console /bsrl");
        Player alex = join("join Alex");
        server.run("Alex /watchthis");
        assertTrue(last(alex.messages).endsWith("You do not have permission to do that."));
        assertEquals(0, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void airClickFiresOneSwordThatDamagesTheFirstMobAhead() {
        armSteve();
        server.run("mob 0 64 10");
        server.run("click Steve air");
        server.run("tick 4");
        // Twenty health minus one hit leaves 10, so one sword deals 10 damage.
        assertEquals(10, ((LivingEntity) all(EntityType.ZOMBIE).get(0)).getHealth());
        // The fired sword is used up, so one of the five stands is gone.
        assertEquals(4, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void swordStopsAtABlockOrAfterRangeAndBlockClicksFireNothing() {
        armSteve();
        server.run("click Steve block");
        server.run("tick 20");
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
        // range 30 at speed 4: eight moves, removed on the ninth tick
        server.run("click Steve air");
        server.run("tick 8");
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
        server.run("tick");
        assertEquals(4, all(EntityType.ARMOR_STAND).size());
        // With this block placed, the third shot spends a sword but the zombie keeps all 20
        // health, and the count drops from 4 to 3.
        server.run("block 0 65 5");
        server.run("mob 0 64 10");
        server.run("click Steve air");
        server.run("tick 5");
        assertEquals(20, ((LivingEntity) all(EntityType.ZOMBIE).get(0)).getHealth());
        assertEquals(3, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void killByThePlayerRestoresAllFiveSwordsAndOtherDeathsDoNot() {
        armSteve();
        server.run("mob 0 64 10");
        server.run("mob 5 64 5");
        // The zombie at 0 64 10 spawned first, so it sits at index 0 of the world's entity list.
        LivingEntity zombie = (LivingEntity) all(EntityType.ZOMBIE).get(0);
        server.run("click Steve air");
        server.run("tick 4");
        ((LivingEntity) all(EntityType.ZOMBIE).get(1)).damage(20, zombie);
        assertEquals(4, all(EntityType.ARMOR_STAND).size());
        server.run("click Steve air");
        // The second hit takes the first zombie from 10 to 0; that kill brings back all five
        // stands although two had been fired.
        server.run("tick 4");
        assertEquals(List.of(), all(EntityType.ZOMBIE));
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void restoreBladesGivesBackFiveSwordsToTheSenderOrTheNamedPlayer() {
        armSteve();
        server.run("click Steve air");
        // Ten ticks take the shot past the nine it lasts with no target, leaving four stands.
        server.run("tick 10");
        server.run("Steve /restoreblades");
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
        assertTrue(last(steve.messages).endsWith("Blades restored."));
        server.run("click Steve air");
        server.run("tick 10");
        server.run("console /restoreblades Steve");
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void restoreBladesRejectsBadNamesAndArguments() {
        armSteve();
        for (String name : List.of("Nobody", "no!"))
            server.run("console /restoreblades " + name);
        // allMatch covers every console message so far, so arming Steve and both bad names must
        // send the console nothing else.
        assertTrue(server.consoleMessages.stream().allMatch(m -> m.endsWith("No such player found!")));
        server.run("console /restoreblades");
        assertTrue(last(server.consoleMessages).endsWith("Use /restoreblades (username)"));
        // Two names are too many, and a player gets a different usage line from the console's.
        server.run("Steve /restoreblades Steve Alex");
        assertTrue(last(steve.messages).endsWith("Usage: /restoreblades (optional player)"));
    }

    @Test
    void reloadReadsEditedFilesUnderEitherLabel() throws Exception {
        armSteve();
        // messages.yml now holds only this key, yet the reload reply below still appears.
        write("messages.yml", "disabled: Swords off\n");
        server.run("Steve /bsrl");
        assertTrue(last(steve.messages).endsWith("Plugin reloaded!"));
        // Steve's blades are out from armSteve, so this toggle puts them away and sends the edited
        // disabled reply.
        server.run("Steve /watchthis");
        assertTrue(last(steve.messages).endsWith("Swords off"));
        // The longer label reaches the same command, which takes no arguments.
        server.run("Steve /bladestormrl now");
        assertTrue(last(steve.messages).endsWith("Usage: /bladestormrl"));
        Player alex = join("join Alex");
        server.run("Alex /bladestormrl");
        assertTrue(last(alex.messages).endsWith("You do not have permission to do that."));
    }

    @Test
    void quitPutsSwordsAwayAndAfterRejoinTheyFollowTheNewPlayer() {
        armSteve();
        // No tick runs before this count, so quitting removes the stands at once.
        server.run("quit Steve");
        assertEquals(0, all(EntityType.ARMOR_STAND).size());
        // This test never sets usepermission, and the rejoined Steve, who has no permissions,
        // still gets five stands.
        join("join Steve");
        server.run("Steve /watchthis");
        server.run("tp Steve 50 64 50 0 0");
        server.run("tick");
        assertEquals(5, all(EntityType.ARMOR_STAND).size());
        // Facing +z, every stand shares the player's z of 50, just as z stayed at -20 in the
        // circle test.
        assertTrue(all(EntityType.ARMOR_STAND).stream().allMatch(s -> Math.abs(s.getLocation().z - 50) < 1e-9));
    }

    @Test
    void stopRemovesEveryOnlinePlayersSwordsAndThoseInFlight() {
        armSteve();
        server.run("click Steve air");
        // Alex joins with no tick and no /watchthis, so all stands are Steve's, one of them still
        // in flight.
        server.run("join Alex");
        server.run("stop");
        assertEquals(0, all(EntityType.ARMOR_STAND).size());
    }

    @Test
    void repliesAreWrappedAndColouredUnlessTheyStartWithNegateFormat() throws Exception {
        armSteve();
        // The prefix §8[§bBladeStorm§8] and a grey §7 come before the message's own §a colour.
        assertEquals("§8[§bBladeStorm§8] §7§aYour blades are out.", last(steve.messages));
        // A leading '!!' drops the prefix and grey, and &c becomes §c, leaving just §cOff.
        write("messages.yml", "disabled: '!!&cOff'\n");
        server.run("console /bsrl");
        server.run("Steve /watchthis");
        assertEquals("§cOff", last(steve.messages));
    }
}
