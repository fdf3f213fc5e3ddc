package app.player;

/**
 * The activity that PlayerService reports playback to (PlayerService.activity); the service casts
 * it to MainActivity, so it declares nothing.
 */
public interface PlayerServiceCallback {
}
