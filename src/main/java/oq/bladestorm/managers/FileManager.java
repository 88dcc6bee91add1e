/*
 * Loads, caches and saves the plugin's YAML files in its data folder, keyed by base name without
 * .yml. reloadAllSettingsData is the entry point: for settings and messages it builds a
 * configuration using the bundled jar copy as defaults. It caches that configuration in
 * settingsList, writes it back to disk, and then points the plugin's settings and msgConfig fields
 * at the cached entries. getLocalData and saveLocalData work only on names already cached, while
 * getConcreteData and saveData bypass the cache.
 */
package oq.bladestorm.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.bladestorm.BladeStorm;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
    public BladeStorm pl;
    public Map<String, FileConfiguration> settingsList = new HashMap<>();
    final String[] pluginConfigNames = {"settings", "messages"};
    
    public FileManager(BladeStorm inst) {
    	
        pl = inst;
    }

    public void saveLocalData(String dataFileName) { 

        // Names that were never cached are logged and skipped rather than written or thrown on.
        if (!settingsList.containsKey(dataFileName)) {

            Bukkit.getLogger().info("Can't save " + dataFileName + " as it does not exist locally!");

            return;
        }

        try {

            settingsList.get(dataFileName).save(new File(pl.getDataFolder(), dataFileName + ".yml"));

        } catch (IOException e) {

            e.printStackTrace();

        }

    }

    public void saveData(String dataFileName, FileConfiguration newData) {

        try {

            // Writes newData to disk without touching settingsList, so getLocalData keeps
            // returning the old cached copy.
            newData.save(new File(pl.getDataFolder(), dataFileName + ".yml"));

        } catch (IOException e) {

            e.printStackTrace();

        }
    }

    public FileConfiguration getLocalData(String dataFileName) {

        if (!settingsList.containsKey(dataFileName)) {

            Bukkit.getLogger().info("Can't get " + dataFileName + " as it does not exist locally!");

            return null;
        }

        return settingsList.get(dataFileName);

    }

    public FileConfiguration getConcreteData(String dataFileName) { 

        return initDataFrom(dataFileName);

    }

    public FileConfiguration initDataFrom(String dataFileName) {

        File configFile = new File(pl.getDataFolder(), dataFileName + ".yml");

        // Loaded first so a name with no bundled resource still returns what is on disk, or an
        // empty configuration if the file is absent.
        FileConfiguration con = YamlConfiguration.loadConfiguration(configFile);

        InputStream resource = pl.getResource(dataFileName + ".yml");

        if (resource != null) {

            // The jar copy is written out only when no file exists, and false means an existing
            // file is never replaced.
            if (!configFile.exists())
                pl.saveResource(dataFileName + ".yml",false);

            con = YamlConfiguration.loadConfiguration(configFile);
            
            Reader defConfigStream = null;
			try {
				defConfigStream = new InputStreamReader(resource, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

            if (defConfigStream != null) {

                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                con.setDefaults(defConfig);
                // copyDefaults makes keys missing from the disk file appear in this configuration,
                // so a later save adds them to the file.
                con.options().copyDefaults(true);

            }
        }

        return con;
    }
    
    public void reloadAllSettingsData() {
    	
		for(String configName: pluginConfigNames) {
			
			FileConfiguration con = initDataFrom(configName);
			settingsList.put(configName, con);
			// Saving right after loading writes any defaults copied in from the jar back to disk.
			saveLocalData(configName);
		}

		// Runs after the loop so that both entries are cached; before that, getLocalData would
		// return null for them.
		updateShortCuts();

    }
    
    private void updateShortCuts() {

        pl.msgConfig = getLocalData("messages");
        pl.settings = getLocalData("settings");

    }
}
