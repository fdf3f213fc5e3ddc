// Stand-in for Google Mobile Ads' AdapterStatus (minified r0.b_2): a description and a latency in ms.
package r0;

public class b_2 {
    private final String description;
    private final int latency;

    public b_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
