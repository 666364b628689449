/*
 * Holds shared string constants used as keys and identifiers elsewhere, plus a matching pair of
 * action and attribute names.
 */
package com.tellarix.mimi.config;

public class AppConfig {
    /**
     * OFFICIAL_USER_ID is an identifier value rather than a key name.
     */
    public static final String USER_INFO = "user_id", FIRST_OPEN_APP = "first_open_app", SHOWED_AGREEMENT = "show_agreement",
            UUID_RANDOM = "uuid_random", USER_GENDER = "user_gender", USER_TOKEN = "user_token", XXX_XXX = "xxxx",
            OFFICIAL_USER_ID = "999999",MSG_REMIND_SHOW="msg_remind_show",
            MSG_REMIND_VIBRATE="msg_remind_vibrate",MSG_REMIND_VOICE="msg_remind_voice";

    public static final String ACTION_EM_CMD_MSG_USER_INFO = "action_em_cmd_msg_user_info";
    public static final String ATTRIBUTE_EM_CMD_MSG_USER_INFO = "attribute_em_cmd_msg_user_info";
}
