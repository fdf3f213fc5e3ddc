// Stand-in for FirebaseInstallationsApi: the key the installations component is looked up by.
package components;

public interface ConfigComponentKey {
}
