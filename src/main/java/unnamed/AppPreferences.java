/*
 * Persists the app's servers, subscriptions and settings as Gson JSON in seven MMKV stores, each
 * opened lazily on first getter call. User servers (MyServer) are listed per path in the main db
 * store, and that store also holds the selected server, current server and display and config
 * settings. Server configs (ServerConfig) keep their own guid list in the main store, with latency
 * data in the aff store. When a store getter returns null, each method skips its write or returns
 * null or an empty list. getServerConfig picks its source by the stored config method.
 */
package unnamed;

import com.zenriro.alphav2ray.dto.AlphaConfig;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.EConfigType;
import com.zenriro.alphav2ray.dto.MyServer;
import com.zenriro.alphav2ray.dto.PkgList;
import com.zenriro.alphav2ray.dto.ServerAffiliationInfo;
import com.zenriro.alphav2ray.dto.ServerConfig;
import com.zenriro.alphav2ray.dto.SubscriptionItem;
import com.zenriro.alphav2ray.util.Utils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@SuppressWarnings("unchecked")
public final class AppPreferences {
  public static final AppPreferences INSTANCE;
  /**
   * Each Lazy runs its provider's invoke once, on the first getter call, and reuses that MMKV
   * handle afterwards.
   */
  private static final Lazy mainStore;
  private static final Lazy serverConfigStore;
  private static final Lazy serverAffStore;
  private static final Lazy subscriptionStore;
  private static final Lazy myServersStore;
  private static final Lazy mainDbStore;
  private static final Lazy angConfigsStore;

  /**
   * Main db holds per-path server key lists and the selected and current servers, plus theme,
   * version, config method, config type and custom config files.
   */
  private final MMKV getMainDb() {
    return (MMKV)mainDbStore.getValue();
  }

  private final MMKV getMainStore() {
    return (MMKV)mainStore.getValue();
  }

  private final MMKV getMyServersStore() {
    return (MMKV)myServersStore.getValue();
  }

  /**
   * Opens the MMKV store whose id is ANG_CONFIGS; the ANG_CONFIGS key inside the main store is a
   * separate entry.
   */
  private final MMKV getSettingsStore() {
    return (MMKV)angConfigsStore.getValue();
  }

  private final MMKV getServerAffStore() {
    return (MMKV)serverAffStore.getValue();
  }

  private final MMKV getServerConfigStore() {
    return (MMKV)serverConfigStore.getValue();
  }

  private final MMKV getSubscriptionStore() {
    return (MMKV)subscriptionStore.getValue();
  }

  /**
   * Decodes every non-blank value in the subscription store into a SubscriptionItem and returns
   * (key, item) pairs. Null or blank values are skipped, and a null store or no keys gives an
   * empty list.
   */
  public final List getSubscriptions() {
    List subscriptions = new ArrayList();
    MMKV store = this.getSubscriptionStore();
    if (store != null) {
      String[] allKeys = store.allKeys();
      if (allKeys != null) {
        String[] keys = allKeys;

        for(Object Key : keys) {
          // Goes through the singleton, which resolves to the same lazy store as the outer loop.
          MMKV subStore = AppPreferences.INSTANCE.getSubscriptionStore();
          String json;
          if (subStore != null) {
            json = subStore.decodeString((String)Key);
          } else {
            json = null;
          }

          boolean isBlank;
          if (json != null) {
            if (!StringsKt.isBlank(json)) {
              isBlank = false;
            } else {
              isBlank = true;
            }
          } else {
            isBlank = true;
          }

          if (!isBlank) {
            Gson mapper = new Gson();
            SubscriptionItem item = (SubscriptionItem)mapper.fromJson(json, SubscriptionItem.class);
            subscriptions.add(new Pair((String)Key, item));
          }
        }
      }
    }

    // Sorts in place by added time, so the earliest added subscription comes first.
    CollectionsKt.sortWith(subscriptions, new AddedTimeComparator());
    return subscriptions;
  }

  /**
   * Saves a server under Key, or under a fresh id when Key is null or blank, and returns the key
   * used. Only when the key is new to the list for the server's path does the list get rewritten,
   * and the key may then become the selected server.
   */
  public final String addServer(String Key, MyServer Config) {
    if (Key == null || StringsKt.isBlank(Key)) {
      Key = Utils.INSTANCE.newServerId();
    }

    // The uuid is set before serializing, so the stored JSON carries its own key.
    Config.setUuid(Key);
    MMKV serversStore = this.getMyServersStore();
    if (serversStore != null) {
      serversStore.encode(Key, (new Gson()).toJson(Config));
    }

    List guids = this.getServerList(Config.getPath());
    // Re-adding a known key only overwrites the server JSON; the path list and selection stay as
    // they were.
    if (!guids.contains(Key)) {
      guids.add(Key);
      MMKV listStore = this.getMainDb();
      if (listStore != null) {
        listStore.encode(Config.getPath(), (new Gson()).toJson(guids));
      }

      MMKV selectedStore = this.getMainDb();
      String selected;
      if (selectedStore != null) {
        selected = selectedStore.decodeString("SELECTED_SERVER");
      } else {
        selected = null;
      }

      boolean noSelection;
      if (selected != null) {
        if (!StringsKt.isBlank(selected)) {
          noSelection = false;
        } else {
          noSelection = true;
        }
      } else {
        noSelection = true;
      }

      // A new key becomes selected only when SELECTED_SERVER is missing or blank and no current
      // server is stored. If another server is already current, nothing is selected.
      if (noSelection && this.getNowServer() == null) {
        serversStore = this.getMainDb();
        if (serversStore != null) {
          serversStore.encode("SELECTED_SERVER", Key);
        }
      }
    }

    return Key;
  }

  /**
   * Does nothing for a blank key or a key with no stored server. Otherwise it loads the server,
   * sets the ping text and re-saves the whole object.
   */
  public final void updateServerPing(String Key, String TestResult) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return;
    }

    MyServer server = this.getServer(Key);
    if (server == null) {
      return;
    }
    server.setPing(TestResult);

    MMKV store = this.getMyServersStore();
    if (store != null) {
      store.encode(Key, (new Gson()).toJson(server));
    }

  }

  public final void setNowServer(MyServer Config) {

    // A failure while removing the old entry is printed and ignored, so the new value is still
    // written.
    try {
      MMKV oldStore = this.getMainDb();
      if (oldStore != null) {
        oldStore.remove("NOW_SERVER");
      }
    } catch (Exception e) {
      System.out.println(e);
    }

    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("NOW_SERVER", (new Gson()).toJson(Config));
    }

  }

  /**
   * Mirrors addServer for ServerConfig entries, with one guid list stored under the ANG_CONFIGS
   * key of the main store. The current server is not checked before making the key selected.
   */
  public final String addServerConfig(String Key, ServerConfig Config) {
    if (Key == null || StringsKt.isBlank(Key)) {
      Key = Utils.INSTANCE.newServerId();
    }

    MMKV configStore = this.getServerConfigStore();
    if (configStore != null) {
      configStore.encode(Key, (new Gson()).toJson(Config));
    }

    List guids = this.getServerGuids();
    // The guid list is rewritten and selection considered only for a key not yet listed.
    if (!guids.contains(Key)) {
      guids.add(Key);
      MMKV store = this.getMainStore();
      if (store != null) {
        store.encode("ANG_CONFIGS", (new Gson()).toJson(guids));
      }

      store = this.getMainStore();
      String selected;
      if (store != null) {
        selected = store.decodeString("SELECTED_SERVER");
      } else {
        selected = null;
      }

      boolean noSelection;
      if (selected != null) {
        if (!StringsKt.isBlank(selected)) {
          noSelection = false;
        } else {
          noSelection = true;
        }
      } else {
        noSelection = true;
      }

      // Selects the new key whenever SELECTED_SERVER in the main store is null or blank.
      if (noSelection) {
        MMKV selectStore = this.getMainStore();
        if (selectStore != null) {
          selectStore.encode("SELECTED_SERVER", Key);
        }
      }
    }

    return Key;
  }

  /**
   * Records a measured delay for Key in the aff store and ignores a blank key.
   */
  public final void updateTestDelay(String Key, long Time) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return;
    }

    ServerAffiliationInfo storedInfo = this.getServerAffiliationInfo(Key);
    ServerAffiliationInfo info = storedInfo;
    // With no stored info, a fresh object is created, so the first measurement is still saved.
    if (storedInfo == null) {
      info = new ServerAffiliationInfo();
    }

    info.setTestDelayMillis(Time);
    MMKV store = this.getServerAffStore();
    if (store != null) {
      store.encode(Key, (new Gson()).toJson(info));
    }

  }

  /**
   * Returns 0 without writing if a stored subscription already has this URL, compared with
   * Objects.equals. Otherwise it saves a new item under a fresh id, with remarks set to import
   * sub, and returns 1.
   */
  public final int addSubscription(String Url) {
    Iterator iterator = this.getSubscriptions().iterator();

    while(true) {
      Object entry;
      do {
        if (!iterator.hasNext()) {
          SubscriptionItem item = new SubscriptionItem();
          item.setRemarks("import sub");
          item.setUrl(Url);
          MMKV store = this.getSubscriptionStore();
          if (store != null) {
            store.encode(Utils.INSTANCE.newServerId(), (new Gson()).toJson(item));
          }

          return 1;
        }

        entry = iterator.next();
      } while(!Objects.equals(((SubscriptionItem)((Pair)entry).getSecond()).getUrl(), Url));

      // Reached only when the do-while stopped on a URL match.
      return 0;
    }
  }

  /**
   * Defaults to true when the key is absent; null only when the main db store is null.
   */
  public final Boolean isDarkTheme() {
    MMKV store = this.getMainDb();
    return store != null ? store.decodeBool("is_dark_theme", true) : null;
  }

  /**
   * Stays true until markNotFirstStart writes false.
   */
  public final Boolean isFirstStart() {
    MMKV store = this.getMainDb();
    return store != null ? store.decodeBool("is_first_start", true) : null;
  }

  /**
   * Removes a server in three steps: it clears the selection if it pointed to Key, drops Key from
   * the list under Path, and deletes the server JSON. Path must be the one the server was added
   * with, or Key stays in its real list.
   */
  public final void removeServer(String Key, String Path) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return;
    }

    MMKV store = this.getMainDb();
    // Objects.equals also treats a null stored selection as not matching a non-null key.
    if (Objects.equals(store != null ? store.decodeString("SELECTED_SERVER") : null, Key)) {
      store = this.getMainDb();
      if (store != null) {
        store.remove("SELECTED_SERVER");
      }
    }

    // The list is written back even when Key was not in it.
    List guids = this.getServerList(Path);
    guids.remove(Key);
    store = this.getMainDb();
    if (store != null) {
      store.encode(Path, (new Gson()).toJson(guids));
    }

    store = this.getMyServersStore();
    if (store != null) {
      store.remove(Key);
    }

  }

  /**
   * Takes one key snapshot of the servers store and calls removeServer for each entry whose stored
   * path equals Path. Each call rewrites that path's list.
   */
  public final void removeServersByPath(String Path) {
    MMKV store = this.getMyServersStore();
    if (store != null) {
      String[] allKeys = store.allKeys();
      if (allKeys != null) {
        String[] keys = allKeys;

        for(Object Key : keys) {
          AppPreferences preferences = AppPreferences.INSTANCE;
          MyServer server = preferences.getServer((String)Key);
          if (server != null && Objects.equals(server.getPath(), Path)) {
            preferences.removeServer((String)Key, Path);
          }
        }
      }
    }

  }

  /**
   * Same steps as removeServer, applied to the ServerConfig guid list, plus deletion of the key's
   * aff entry.
   */
  public final void removeServerConfig(String Key) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return;
    }

    MMKV store = this.getMainStore();
    if (Objects.equals(store != null ? store.decodeString("SELECTED_SERVER") : null, Key)) {
      store = this.getMainStore();
      if (store != null) {
        store.remove("SELECTED_SERVER");
      }
    }

    List guids = this.getServerGuids();
    guids.remove(Key);
    store = this.getMainStore();
    if (store != null) {
      store.encode("ANG_CONFIGS", (new Gson()).toJson(guids));
    }

    store = this.getServerConfigStore();
    if (store != null) {
      store.remove(Key);
    }

    store = this.getServerAffStore();
    if (store != null) {
      store.remove(Key);
    }

  }

  /**
   * Removes every stored server config whose subscription id equals Subid. A blank Subid does
   * nothing.
   */
  public final void removeServerConfigsBySubId(String Subid) {
    if (Subid == null || StringsKt.isBlank(Subid)) {
      return;
    }

    MMKV store = this.getServerConfigStore();
    if (store != null) {
      String[] allKeys = store.allKeys();
      if (allKeys != null) {
        String[] keys = allKeys;

        // Each key's config comes through getServerConfig, so the config checked depends on the
        // current config method.
        for(Object Key : keys) {
          AppPreferences preferences = AppPreferences.INSTANCE;
          ServerConfig config = preferences.getServerConfig((String)Key);
          if (config != null && Objects.equals(config.getSubscriptionId(), Subid)) {
            preferences.removeServerConfig((String)Key);
          }
        }
      }
    }

  }

  /**
   * After this call, isFirstStart returns false.
   */
  public final void markNotFirstStart() {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("is_first_start", false);
    }

  }

  /**
   * Reads VERSION_CODE from the main db, defaulting to 0 when the key is absent.
   */
  public final int getVersionCode() {
    MMKV store = this.getMainDb();
    Integer versionCode;
    if (store != null) {
      versionCode = store.decodeInt("VERSION_CODE", 0);
    } else {
      versionCode = null;
    }

    return (int)versionCode;
  }

  /**
   * Decodes the AlphaConfig JSON under CUSTOM_FILE. Gson returns null for a null string, so an
   * absent key gives null.
   */
  public final AlphaConfig getCustomConfig() {
    MMKV store = this.getMainDb();
    String json;
    if (store != null) {
      json = store.decodeString("CUSTOM_FILE");
    } else {
      json = null;
    }

    Gson mapper = new Gson();
    Object config = mapper.fromJson(json, AlphaConfig.class);
    return (AlphaConfig)config;
  }

  /**
   * Defaults to Default. setConfigMethod stores enum names, and getServerConfig compares against
   * Default, Custom_SNI and File.
   */
  public final String getConfigMethod() {
    MMKV store = this.getMainDb();
    return store != null ? store.decodeString("CONFIG_METHOD", "Default") : null;
  }

  /**
   * Defaults to VLESS; setConfigType stores the enum constant's name.
   */
  public final String getConfigType() {
    MMKV store = this.getMainDb();
    return store != null ? store.decodeString("CONFIG_TYPE", "VLESS") : null;
  }

  public final String getNotifyString() {
    MMKV store = this.getMainDb();
    return store != null ? store.decodeString("NOTIFY_STRING", "") : null;
  }

  /**
   * Read from the settings store, defaulting to Custom; setPkg writes the enum name.
   */
  public final String getPkg() {
    MMKV store = this.getSettingsStore();
    return store != null ? store.decodeString("PKG", "Custom") : null;
  }

  public final String getCustomSni() {
    MMKV store = this.getSettingsStore();
    return store != null ? store.decodeString("CUSTOM_SNI", "") : null;
  }

  /**
   * Same as getCustomConfig but reads the separate CUSTOM_FILE_TEMP key.
   */
  public final AlphaConfig getCustomConfigTemp() {
    MMKV store = this.getMainDb();
    String json;
    if (store != null) {
      json = store.decodeString("CUSTOM_FILE_TEMP");
    } else {
      json = null;
    }

    Gson mapper = new Gson();
    Object config = mapper.fromJson(json, AlphaConfig.class);
    return (AlphaConfig)config;
  }

  public final void setNotifyString(String Notifydata) {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("NOTIFY_STRING", Notifydata);
    }

  }

  public final void setDarkTheme(boolean Bool) {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("is_dark_theme", Bool);
    }

  }

  public final void setVersionCode(int Version) {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("VERSION_CODE", Version);
    }

  }

  /**
   * Removes CUSTOM_FILE and writes the new JSON; an exception during removal is caught and ignored
   * before the write.
   */
  public final void setCustomConfig(AlphaConfig Config) {

    try {
      this.getMainDb().remove("CUSTOM_FILE");
    } catch (Exception e) {
      e.toString();
    }

    MMKV store = this.getMainDb();
    if (store == null) {
      return;
    }

    store.encode("CUSTOM_FILE", (new Gson()).toJson(Config));
  }

  /**
   * Stores the constant's name, which getServerConfig later compares as a string.
   */
  public final void setConfigMethod(ConfigMethod Method) {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("CONFIG_METHOD", Method.name());
    }

  }

  public final void setConfigType(EConfigType configType) {
    MMKV store = this.getMainDb();
    if (store != null) {
      store.encode("CONFIG_TYPE", configType.name());
    }

  }

  public final void setPkg(PkgList Pkg) {
    MMKV store = this.getSettingsStore();
    if (store != null) {
      store.encode("PKG", Pkg.name());
    }

  }

  public final void setCustomSni(String Sni) {
    MMKV store = this.getSettingsStore();
    if (store != null) {
      store.encode("CUSTOM_SNI", Sni);
    }

  }

  /**
   * Same steps as setCustomConfig for the CUSTOM_FILE_TEMP key.
   */
  public final void setCustomConfigTemp(AlphaConfig Config) {

    try {
      this.getMainDb().remove("CUSTOM_FILE_TEMP");
    } catch (Exception e) {
      e.toString();
    }

    MMKV store = this.getMainDb();
    if (store == null) {
      return;
    }

    store.encode("CUSTOM_FILE_TEMP", (new Gson()).toJson(Config));
  }

  /**
   * Sets the test delay of every stored aff entry to 0 and re-saves it, keeping its other fields.
   * Keys with blank values are left untouched.
   */
  public final void resetTestDelays() {
    MMKV store = this.getServerAffStore();
    if (store != null) {
      String[] allKeys = store.allKeys();
      if (allKeys != null) {
        String[] keys = allKeys;

        for(Object Key : keys) {
          AppPreferences preferences = AppPreferences.INSTANCE;
          ServerAffiliationInfo info = preferences.getServerAffiliationInfo((String)Key);
          if (info != null) {
            info.setTestDelayMillis(0L);
            MMKV affStore = preferences.getServerAffStore();
            if (affStore != null) {
              affStore.encode((String)Key, (new Gson()).toJson(info));
            }
          }
        }
      }
    }

  }

  /**
   * Returns null for a blank key, a null store, or missing or blank JSON; otherwise it decodes a
   * MyServer.
   */
  public final MyServer getServer(String Key) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return null;
    } else {
      MMKV store = this.getMyServersStore();
      String json;
      if (store != null) {
        json = store.decodeString(Key);
      } else {
        json = null;
      }

      boolean isBlank;
      if (json != null) {
        if (!StringsKt.isBlank(json)) {
          isBlank = false;
        } else {
          isBlank = true;
        }
      } else {
        isBlank = true;
      }

      return isBlank ? null : (MyServer)(new Gson()).fromJson(json, MyServer.class);
    }
  }

  /**
   * Decodes the JSON string array stored under Path into a mutable list, for example a stored
   * value of two keys a and b gives [a, b]. When the value is absent or blank, a new empty list is
   * returned, so callers can always add and write back.
   */
  public final List getServerList(String Path) {
    MMKV store = this.getMainDb();
    String json;
    if (store != null) {
      json = store.decodeString(Path);
    } else {
      json = null;
    }

    boolean isBlank;
    if (json != null) {
      if (!StringsKt.isBlank(json)) {
        isBlank = false;
      } else {
        isBlank = true;
      }
    } else {
      isBlank = true;
    }

    List guids;
    if (isBlank) {
      guids = new ArrayList();
    } else {
      Gson mapper = new Gson();
      Object parsed = mapper.fromJson(json, String[].class);
      guids = ArraysKt.toMutableList((Object[])parsed);
    }

    return guids;
  }

  /**
   * Decodes NOW_SERVER from the main db, or returns null when it is absent or blank.
   */
  public final MyServer getNowServer() {
    MMKV store = this.getMainDb();
    String json;
    if (store != null) {
      json = store.decodeString("NOW_SERVER");
    } else {
      json = null;
    }

    boolean isBlank;
    if (json != null) {
      if (!StringsKt.isBlank(json)) {
        isBlank = false;
      } else {
        isBlank = true;
      }
    } else {
      isBlank = true;
    }

    return isBlank ? null : (MyServer)(new Gson()).fromJson(json, MyServer.class);
  }

  /**
   * Returns null for a blank key or missing JSON; updateTestDelay and resetTestDelays depend on
   * that null.
   */
  public final ServerAffiliationInfo getServerAffiliationInfo(String Key) {
    if (Key == null || StringsKt.isBlank(Key)) {
      return null;
    } else {
      MMKV store = this.getServerAffStore();
      String json;
      if (store != null) {
        json = store.decodeString(Key);
      } else {
        json = null;
      }

      boolean isBlank;
      if (json != null) {
        if (!StringsKt.isBlank(json)) {
          isBlank = false;
        } else {
          isBlank = true;
        }
      } else {
        isBlank = true;
      }

      return isBlank ? null : (ServerAffiliationInfo)(new Gson()).fromJson(json, ServerAffiliationInfo.class);
    }
  }

  /**
   * Chooses a config source by config method: Default and Custom_SNI build from a MyServer, File
   * returns the config in the custom file, and any other value reads the stored ServerConfig for
   * Key.
   */
  public final ServerConfig getServerConfig(String Key) {
    if (!Objects.equals(this.getConfigMethod(), "Default") && !Objects.equals(this.getConfigMethod(), "Custom_SNI")) {
      // In File mode Key is not consulted; a missing custom config returns null.
      if (Objects.equals(this.getConfigMethod(), "File")) {
        AlphaConfig custom = this.getCustomConfig();
        return custom != null ? custom.getConfig() : null;
      } else {
        // This stored-config path is the only one that checks Key.
        if (Key == null || StringsKt.isBlank(Key)) {
          return null;
        } else {
          MMKV store = this.getServerConfigStore();
          String json;
          if (store != null) {
            json = store.decodeString(Key);
          } else {
            json = null;
          }

          boolean isBlank;
          if (json != null) {
            if (!StringsKt.isBlank(json)) {
              isBlank = false;
            } else {
              isBlank = true;
            }
          } else {
            isBlank = true;
          }

          if (isBlank) {
            return null;
          } else {
            ServerConfig config = (ServerConfig)(new Gson()).fromJson(json, ServerConfig.class);
            // Stored configs pass through normalize before being returned.
            return ConfigConverter.INSTANCE.normalize(config);
          }
        }
      }
    } else {
      // Default and Custom_SNI build the config from the current or selected server
      MyServer nowServer = this.getNowServer();
      MyServer server = nowServer;
      // A stored current server takes precedence; the SELECTED_SERVER key is consulted only when
      // none exists.
      if (nowServer == null) {
        String selected = this.getMainDb().decodeString("SELECTED_SERVER");
        server = this.getServer(String.valueOf(selected));
      }

      return ConfigConverter.INSTANCE.fromMyServer(server);
    }
  }

  /**
   * Reads the stored ServerConfig for Key directly, without the config-method choice or normalize.
   */
  public final ServerConfig getRawServerConfig(String Key) {
    MMKV store = this.getServerConfigStore();
    String json;
    if (store != null) {
      json = store.decodeString(Key);
    } else {
      json = null;
    }

    // With no stored value Gson receives null and returns null.
    return (ServerConfig)(new Gson()).fromJson(json, ServerConfig.class);
  }

  /**
   * Same decoding as getServerList, but for the single guid list under the ANG_CONFIGS key of the
   * main store.
   */
  public final List getServerGuids() {
    MMKV store = this.getMainStore();
    String json;
    if (store != null) {
      json = store.decodeString("ANG_CONFIGS");
    } else {
      json = null;
    }

    boolean isBlank;
    if (json != null) {
      if (!StringsKt.isBlank(json)) {
        isBlank = false;
      } else {
        isBlank = true;
      }
    } else {
      isBlank = true;
    }

    List guids;
    if (isBlank) {
      guids = new ArrayList();
    } else {
      Gson mapper = new Gson();
      Object parsed = mapper.fromJson(json, String[].class);
      guids = ArraysKt.toMutableList((Object[])parsed);
    }

    return guids;
  }

  // отвечаем за настройки шо хранятся во внутренеей контейнерной бд самого приложения
  private AppPreferences() {
  }

  static {
    // The instance exists before the lazies are set, but no store opens until a getter runs. MMKV
    // must be initialized before that first call.
    AppPreferences instance = new AppPreferences();
    INSTANCE = instance;
    mainStore = LazyKt.lazy(MainProvider.INSTANCE);
    serverConfigStore = LazyKt.lazy(ServerConfigProvider.INSTANCE);
    serverAffStore = LazyKt.lazy(ServerAffProvider.INSTANCE);
    subscriptionStore = LazyKt.lazy(SubscriptionProvider.INSTANCE);
    myServersStore = LazyKt.lazy(MyServersProvider.INSTANCE);
    mainDbStore = LazyKt.lazy(MainDbProvider.INSTANCE);
    angConfigsStore = LazyKt.lazy(AngConfigsProvider.INSTANCE);
  }
}
