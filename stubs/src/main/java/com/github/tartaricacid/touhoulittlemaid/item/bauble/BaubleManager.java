// Stand-in for the maid mod's BaubleManager: handed to extensions; this add-on registers nothing with it.
package com.github.tartaricacid.touhoulittlemaid.item.bauble;

public class BaubleManager {
}
