/*
 * Event kinds a rule can name; RuleEngine dispatches only PLAYER_JOIN and PLAYER_QUIT.
 */
package com.lornerel.rule;

/**
 * Triggers for automation rules.
 */
public enum RuleTrigger {
    PLAYER_JOIN,
    PLAYER_QUIT,
    PLAYER_DEATH,
    PLAYER_KILL,
    REGION_ENTER,
    REGION_EXIT,
    BLOCK_BREAK,
    BLOCK_PLACE,
    CHAT
}
