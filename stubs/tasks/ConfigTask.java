// Stand-in for the Play-services Task as Remote Config's fetched-configs cache returns it.
package tasks;

public class ConfigTask extends Task {
}
