// Stand-in for the maid mod's BackpackManager: handed to extensions; this add-on registers nothing with it.
package com.github.tartaricacid.touhoulittlemaid.entity.backpack;

public class BackpackManager {
}
