// Stand-in for an SDK interface kept only under its minified name e7.a_2 (the SDK cannot be told
// and is not served): the one method logging.AgentLogger implements.
package e7;

public interface a_2 {
    void c();
}
