/*
 * Keeps one YAML file from the plugin's data folder in memory. The constructor first copies a
 * bundled default into place when the file is absent, then loads it, so getConfig is usable right
 * after construction. saveConfigToDisk writes the in-memory state back to the same path.
 */
package com.github.Velmetro.AntiCombatLog.Handlers;

import com.github.Velmetro.AntiCombatLog.AntiCombatLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigHandler 
{
    private AntiCombatLog plugin;
    private FileConfiguration config;
    private String fileName;

    public ConfigHandler(AntiCombatLog plugin, String fileName)
    {
        this.plugin = plugin;
        this.fileName = fileName;

        // Must run before loading, so that a first start reads the bundled defaults instead of a
        // missing file.
        saveDefaultConfig();
        loadConfigFromDisk();
    }

    private void saveDefaultConfig()
    {
        File configFile = getFile();
        
        if(!configFile.isFile())
        {
            configFile.getParentFile().mkdirs();

            // Only the last path segment names the bundled resource, e.g. "data/players.yml" is
            // copied from resource "players.yml" to dataFolder/data/players.yml.
            String[] pathSegments = fileName.split("/");

            copy(plugin.getResource(pathSegments[pathSegments.length-1]), configFile);
        }
    }

    private void copy(InputStream in, File file)
    {
        try
        {
            OutputStream out=new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while((len=in.read(buf))>0) 
            {
                out.write(buf,0,len);
            }
            out.close();
            in.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void saveConfigToDisk()
    {
        System.out.println(fileName);
        File configFile = getFile();
        try
        {
            config.save(configFile);
        }
        catch(Exception e)
        {
            System.out.println("An error has occured while saving the config " +  fileName);
        }
        
    }

    private void loadConfigFromDisk()
    {
        File configFile = getFile();
        // A fresh object is created before loading, so if the load fails, config is empty rather
        // than null.
        config = new YamlConfiguration();
        try
        {
            config.load(configFile);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private File getFile()
    {
        return new File(plugin.getDataFolder(), fileName);
    }

    public FileConfiguration getConfig()
    {
        return config;
    }
}
