package app.sleep;

/**
 * The host of the sleep timer dialog (SleepTimerDialog.host). Callers cast it to MainActivity.
 */
public interface FrequencyListener {
}
