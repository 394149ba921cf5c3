/*
 * Moves a shot by a fixed speed each tick. When the shot enters a new 16-pixel tile, it asks the
 * game whether shots may pass there. If not, it hides any enemy on that tile and think returns
 * true so that the owner drops the shot.
 */
package talraRio;

import talraRio.game.TalraRioGameGame;

import java.awt.image.BufferedImage;

public class TalraRioShoot extends TalraRioEntity{
	private float xSpeed, ySpeed;

	public TalraRioShoot(BufferedImage iMiss, int x, int y, float xSpeed, float ySpeed) {
		super(iMiss, x, y, iMiss.getWidth(), iMiss.getHeight());
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
	}
	
	public boolean think(TalraRioGameGame game) {
		float oldX = this.getX();
		float oldY = this.getY();
		this.setX(this.getX() + xSpeed);
		this.setY(this.getY() + ySpeed);
		// The shot is tested only on a tick where its tile column or row changes.
		if((int)(this.getX() / 16.0f) != (int)(oldX / 16.0f) || (int)(this.getY() / 16.0f) != (int)(oldY / 16.0f)) {
			int x = (int)this.getX() + 1;
			int y = (int)this.getY() + 1;
			if(!game.isFreeForShoot(this)) {
				if (game.getEnemy(x / 16, y / 16) != null) {
					game.getEnemy(x / 16, y / 16).setBVisible(false);
				}
				return true;
			}
		}
		return false;
	}
}
