// Stand-in for the maid mod's TaskManager: handed to extensions; this add-on registers nothing with it.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

public class TaskManager {
}
