/*
 * Global registry of the Ludo game's sounds, images and music. The values sit in public static
 * fields, so any screen can reach them by name without passing references around.
 */
package kec.android.ludo.angel;

import kec.android.games.framework.Music;
import kec.android.games.framework.Pixmap;
import kec.android.games.framework.Sound;

public class Assets {

    /**
     * Sound effects. Like every field here, they start null, so they must be assigned before any
     * screen plays or draws them.
     */
    public static Sound click, play, rollSound, first_blood, s1_dominating, s2_doublekill, s3_megakill, s4_ultrakill,
                                s5_monsterkill, s6_godlike, s7_rampage, winner, menu_click_sound, game_roll_sound,
                                move_player, game_eat_player_sound, game_teleport_sound;

    /**
     * Pixmap images, named by screen prefix (menu_, game_, select_page_) or by the item they show,
     * such as dice faces and coloured dots.
     */
    public static Pixmap dot_yellow, dot_blue, dot_red, dot_green, firstblood_image, s1_dominating_image,
            s2_doublekill_image, s3_megakill_image,s4_ultrakill_image, s5_monsterkill_image, s6_godlike_image,
            s7_rampage_image, welcome_background, menu_background, game_background, cubeRoll, cube1, cube2,
            cube3, cube4, cube5, cube6, exit, exitNo, exitYes, music_on, music_off, dot,
            game_exit_no, game_exit_not_pressed, game_exit_pressed, game_exit_text,
            game_exit_yes, game_player_blue, game_player_green, game_player_red, game_player_orange, game_logo,
            game_cube_rolled_1, game_cube_rolled_2, game_cube_rolled_3, game_cube_rolled_4, game_cube_rolled_5,
            game_cube_rolled_6, game_cube_roll_1, game_cube_roll_2, game_cube_roll_3, game_cube_roll_4,
            game_cube_roll_5, game_cube_roll_6,game_field_red, game_field_all, game_field_blue, game_field_green,
            game_field_orange, game_win_red, game_win_blue, game_win_green, game_win_orange,
            menu_human_red, menu_human_blue, menu_human_green, menu_human_orange, menu_human_clear,
            menu_computer_red, menu_computer_blue, menu_computer_green, menu_computer_orange, menu_computer_clear,
            menu_ball_red, menu_ball_blue, menu_ball_green, menu_ball_orange,
            menu_off_red, menu_off_blue, menu_off_green, menu_off_orange, menu_off_clear,menu_white,
            select_page_red, select_page_blue, select_page_green, select_page_yellow, select_page_play,
            player1, player2, player3, player4, menu_play, menu_continue,
            game_message_box, game_message_first_down, game_sound_off_not_pressed, game_sound_off_pressed;

    /**
     * Two music tracks, one named for the game and one for the menu.
     */
    public static Music game_music, menu_music;

}
