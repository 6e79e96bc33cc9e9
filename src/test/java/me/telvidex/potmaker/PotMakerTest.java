/*
 * Runs PotMaker end to end through StandInServer in a fresh temporary folder and checks both what
 * it prints and the YAML files it writes under plugins/PotMaker. Each test feeds console lines
 * that name a player and an action, then matches the transcript. play starts a 1.12.2 server
 * unless start already ran, and it clears the buffer before each batch. The server, its players
 * and the data folder persist across batches within a test, so later batches build on earlier
 * state.
 */
package me.telvidex.potmaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server, which loads PMMain from plugin.yml, and acts as players. */
class PotMakerTest {
    /** A recipe with one level of strength and no time, as the done pane names it. */
    private static final String STRENGTH_1 = "§k123§r§l1:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0§k123";

    /**
     * JUnit makes a new folder for each test, so config.yml and dataConf.yml never carry over from
     * one test to the next.
     */
    @TempDir
    Path dir;
    /**
     * Decoded as UTF-8 in play to match the PrintStream in start, since the transcripts hold §
     * signs.
     */
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    /**
     * Stays null until start or the first play; a test that needs another version calls start
     * before its first play.
     */
    private StandInServer server;

    private void start(String version) throws Exception {
        server = new StandInServer(dir.toFile(), version, new PrintStream(buf, true, "UTF-8"));
    }

    /** Feeds console lines and gives what they printed. */
    private String play(String... lines) throws Exception {
        if (server == null) {
            start("1.12.2");
        }
        // Clearing first means the returned text holds only this batch, so output from earlier
        // batches cannot satisfy later assertions.
        buf.reset();
        for (String line : lines) {
            server.line(line);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private File data(String name) {
        return dir.resolve("plugins/PotMaker/" + name).toFile();
    }

    @Test
    void enableWritesFilesAndLaysOutMenuAndDisableSavesConfig() throws Exception {
        // alex is refused first, so the plugin has already read its config before steve gains the
        // permission, opens the menu and views it.
        String out = play("alex /pm", "steve perm potmaker.make", "steve /pm", "steve view");
        // Both files exist as soon as the plugin is enabled, before any potion is made.
        assertTrue(data("config.yml").exists() && data("dataConf.yml").exists());
        assertTrue(out.contains("[steve] 10 BLAZE_POWDER §4§lStrength!\n"));
        assertTrue(out.contains("[steve] 16 ELYTRA §a§lJump!\n"));
        assertTrue(out.contains("[steve] 52 STAINED_GLASS_PANE §c§lBack!\n[steve] 53 STAINED_GLASS_PANE §a§lDone!\n"));
        // alex's refusal has read the config, so stopping must write it out again.
        assertTrue(data("config.yml").delete());
        play("stop");
        // The rewritten file keeps the & form of the message, untranslated.
        assertEquals("&aAdded: ", YamlConfiguration.loadConfiguration(data("config.yml")).getString("effect-added"));
    }

    @Test
    void commandOpensMenuOnlyWithPermission() throws Exception {
        // The potmaker.* wildcard is enough for steve, and /potmaker opens the same menu as /pm.
        String out = play("alex /pm", "steve perm potmaker.*", "steve /potmaker");
        assertTrue(out.contains("[alex] §cYou don't have permission to do that!"));
        assertFalse(out.contains("[alex] opened"));
        assertTrue(out.contains("[steve] opened §e§lPotion Maker!"));
    }

    @Test
    void helpSendsHelpText() throws Exception {
        String out = play("alex /potmaker help");
        assertTrue(out.contains("[alex] §3§lWelcome to PotMaker Premium\n[alex] §3§lCommands:\n"));
        assertTrue(out.contains("[alex] §3time. You will be able to use it again after you add more effects."));
    }

    @Test
    void reloadReadsConfigAgainOnlyWithPermission() throws Exception {
        play("alex /pm");
        // The file is replaced while the plugin runs, so it keeps the old text until it reloads.
        Files.write(data("config.yml").toPath(), "no-permission: '&cNope'\n".getBytes(StandardCharsets.UTF_8));
        // The refusal still shows the old message, which proves the file was not read again.
        assertTrue(play("alex /pm reload").contains("[alex] §cYou don't have permission to do that!"));
        String out = play("steve perm potmaker.reload", "steve /pm reload", "alex /pm");
        // alex's refusal now shows the new text, so steve's reload changed the config that every
        // player sees.
        assertTrue(out.contains("[alex] §cNope"));
    }

    @Test
    void consoleIsRefusedWithLogLine() throws Exception {
        // The console gets no chat line, only this log entry, so the whole output equals it.
        assertEquals("[INFO] You have to be a player to cast this command!\n", play("console /pm"));
    }

    @Test
    void clickingEffectCountsItUp() throws Exception {
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 10", "steve click 10", "steve click 1");
        assertTrue(out.contains("[steve] §aAdded: §r§7§lStrength: §4§l1\n"));
        // Clicking slot 1 prints nothing, since the last line is still the second Strength
        // message.
        assertTrue(out.endsWith("[steve] §aAdded: §r§7§lStrength: §4§l2\n"));
    }

    @Test
    void redstoneAddsTimeAndGlowstoneTogglesSplash() throws Exception {
        // Each click on 48 adds 10 to the time, giving 10 and then 20; each click on 50 flips
        // splash.
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 48", "steve click 48", "steve click 50", "steve click 50");
        assertTrue(out.contains("Time: §4§l10\n") && out.contains("Time: §4§l20\n"));
        assertTrue(out.contains("Splash: §4§ltrue\n") && out.contains("Splash: §4§lfalse\n"));
    }

    @Test
    void backPaneUndoesLastAdditionOnce() throws Exception {
        // Slots 36 and 44 also undo. 36 takes back the second Strength and 44 finds nothing left,
        // so only the last addition can be undone, and done then names a recipe with Strength 1.
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 52", "steve click 10", "steve click 10",
                "steve click 36", "steve click 44", "steve click 53");
        assertTrue(out.contains("[steve] opened §e§lPotion Maker!\n[steve] §cThere is nothing to take back!\n"));
        assertTrue(out.contains("[steve] §cRemoved: §r§7§lStrength: §4§l2\n[steve] §cThere is nothing to take back!\n"));
        assertTrue(out.contains(STRENGTH_1));
    }

    @Test
    void splashCannotBeUndone() throws Exception {
        // The undo clicks after the splash toggle leave splash on: the inventory shows a splash
        // potion was still handed over.
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 50", "steve click 46", "steve click 46", "steve click 45", "steve inv");
        assertTrue(out.contains("[steve] §c§lYou cant remove Splash, click the glowstone again!\n[steve] §cThere is nothing to take back!\n"));
        assertTrue(out.contains("[steve] 0 SPLASH_POTION"));
    }

    @Test
    void donePaneGivesStoredPotionAndClosesMenu() throws Exception {
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 10", "steve click 53", "steve inv");
        assertTrue(out.contains("[steve] §aYour potion is made: §r" + STRENGTH_1 + "\n[steve] closed §e§lPotion Maker!\n"));
        assertTrue(out.contains("[steve] 0 POTION " + STRENGTH_1 + " [§8§lEffects: , §7§lStrength: §41]\n"));
        YamlConfiguration stored = YamlConfiguration.loadConfiguration(data("dataConf.yml"));
        assertEquals(1, stored.getInt("Pots." + STRENGTH_1 + ".str"));
        // No redstone was clicked, yet the stored time is 10.
        assertEquals(10, stored.getInt("Pots." + STRENGTH_1 + ".time"));
        // Counts of 11 and 1 and of 1 and 11 are two recipes, each kept under its own name.
        String str = "steve click 10\n", fireRes = "steve click 12\n";
        // One batch: 11 Strength and 1 Fire Resistance, then done, reopen, 1 Strength and 11 Fire
        // Resistance, then done. The joined text is split back into lines.
        play(("steve /pm\n" + String.join("", Collections.nCopies(11, str)) + fireRes + "steve click 53\nsteve /pm\n" + str
                + String.join("", Collections.nCopies(11, fireRes)) + "steve click 53").split("\n"));
        stored = YamlConfiguration.loadConfiguration(data("dataConf.yml"));
        // substring(12) cuts "§k123§r§l1:0", which runs through the first two counts. The colons
        // matter here: without them, 11 and 1 and 1 and 11 would both read "111" and share one
        // entry.
        assertEquals(11, stored.getInt("Pots.§k123§r§l11:1" + STRENGTH_1.substring(12) + ".str"));
        assertEquals(1, stored.getInt("Pots.§k123§r§l1:11" + STRENGTH_1.substring(12) + ".str"));
    }

    @Test
    void closingMenuStartsFreshRecipe() throws Exception {
        // Closing drops the recipe, so the first click after reopening counts Strength 1 again,
        // not 2.
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 10", "steve close", "steve /pm", "steve click 10");
        assertTrue(out.endsWith("[steve] §aAdded: §r§7§lStrength: §4§l1\n"));
    }

    @Test
    void drinkingMadePotionGivesItsEffects() throws Exception {
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 10", "steve click 10", "steve click 48",
                "steve click 48", "steve click 30", "steve click 53", "steve drink 0", "steve effects", "steve inv");
        // The name holds count 2 first, count 1 fifth and time 20 last, matching two Strength
        // clicks, one click on 30 and two redstone clicks.
        String name = "§k123§r§l2:0:0:0:1:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:20§k123";
        assertTrue(out.contains("[steve] title §5§lSuper Potion! / " + name + " (ticks 20, 40, 20)\n"
                + "[steve] §lThe Super Potion you drunk gave you:\n"
                + "[steve] [§8§lEffects: , §7§lStrength: §42, §7§lInvisibility:§4 1]\n"));
        // Both effects get 400 ticks, which is a time of 20 at 20 ticks a second. The splash test
        // gives time 10, which yields 200.
        assertTrue(out.endsWith("[steve] INCREASE_DAMAGE 2 400\n[steve] INVISIBILITY 1 400\n"));
    }

    @Test
    void plainPotionIsLeftAlone() throws Exception {
        play();
        server.player("steve").getInventory().addItem(new ItemStack(Material.POTION, 1));
        // A potion with no name or lore gives no message and no effect.
        assertEquals("", play("steve drink 0", "steve effects"));
    }

    @Test
    void splashPotionGivesEffectsToEveryPlayerHitAndSkipsOtherEntities() throws Exception {
        String out = play("alex effects", "steve perm potmaker.make", "steve /pm", "steve click 20", "steve click 50",
                "steve click 53", "steve splash 0", "steve effects", "alex effects");
        // No SEVERE line means the entities that are not players were passed over without error.
        assertFalse(out.contains("SEVERE"));
        // alex's first effects line prints nothing, so these last two lines show that Weakness
        // reached both players.
        assertTrue(out.endsWith("[steve] WEAKNESS 1 200\n[alex] WEAKNESS 1 200\n"));
    }

    @Test
    void existingConfigIsKeptAndItsTitleSettingHeeded() throws Exception {
        String config = "no-permission: '&cNope'\npotion-drink: Drunk\ntitles-enabled: false\n"
                + "effect-added: ''\npot-created: ''\n";
        // mkdirs succeeds only if the folder does not exist yet, so the plugin has not run before
        // this config is written.
        assertTrue(data("").mkdirs());
        Files.write(data("config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        String out = play("alex /pm", "alex perm potmaker.make", "alex /pm", "alex click 10", "alex click 53", "alex drink 0");
        // The custom refusal appears from the very first line, so the existing file was read, not
        // replaced by the default.
        assertTrue(out.startsWith("[alex] §cNope\n"));
        assertFalse(out.contains("title"));
        assertTrue(out.contains("[alex] §lThe Super Potion you drunk gave you:"));
        // The file is byte for byte unchanged, so nothing in the run rewrote it.
        assertEquals(config, new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void versionGatesOn18() throws Exception {
        start("1.8.8");
        String out = play("steve perm potmaker.make", "steve /pm", "steve view", "steve click 34", "steve click 42",
                "steve click 50", "steve click 16");
        assertTrue(out.contains("[steve] 0 FIREWORK") && out.contains("[steve] 16 DIAMOND") && out.contains("[steve] 34 EMERALD"));
        assertTrue(out.endsWith("[steve] §aAdded: §r§7§lJump-Boost: §4§l1\n"));
        // With a limit of -1, split keeps trailing empty parts, so the part count minus one is the
        // number of refusals even when the text ends with one: 3 refusals give 4 parts.
        assertEquals(3, out.split("Your version doesn't support this effect!", -1).length - 1);
        assertFalse(out.contains("sound"));
    }

    @Test
    void versionGatesOn17() throws Exception {
        start("1.7.10");
        // On 1.7.10, slots 16 and 26 are refused, while Strength on slot 10 still works.
        String out = play("steve perm potmaker.make", "steve /pm", "steve click 16", "steve click 26", "steve click 10");
        assertEquals(2, out.split("Your version doesn't support this effect!", -1).length - 1);
        assertTrue(out.endsWith("[steve] §aAdded: §r§7§lStrength: §4§l1\n"));
    }
}
