/*
 * Contract for timer-driven objects: a per-tick update, drawing, and whether ticking is active.
 */
package talraRio;

public interface TalraRioTimerInterface {
	public void think();
	public void render();
	public boolean isThink();
}
