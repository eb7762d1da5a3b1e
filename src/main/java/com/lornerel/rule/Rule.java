package com.lornerel.rule;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An automation rule: when its trigger fires for a player, its actions run as console commands.
 * The cooldown is in seconds, and zero means none.
 */
@Data
public class Rule {
    private final String id;
    private final String name;
    private final RuleTrigger trigger;
    private boolean enabled = true;
    private long cooldown;
    private List<String> actions = new ArrayList<>();
}
