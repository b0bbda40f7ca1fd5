/*
 * Models a single body by two tilt angles, X and Y, in radians, each moved by its own angular
 * velocity. Callers clear the accumulated force with init, add to it with applyForce, then call
 * simulate once per step. simulate reads the current gravity readings through the activity's
 * surface view renderer, so that chain must be set up before the first step. The angles are read
 * back through the getters in radians or degrees, and resetAngularPos zeroes both axes.
 */
package net.evnoria.whoa;

public class Mass {    
    private final float ZERO = 0.00000001f;
    private int NrOfBalls = 1;
    private final Vector3D PAD_CENTER = new Vector3D(0,0,-1);
    private final float PAD_RADIUS = 4.4f;
    private boolean appAlive = true;
    private float lastDtFix = 24.3f;
    private int badLoopCount = 0;
    
    float m;
    
    Vector3D pos;
    Vector3D vel;
    Vector3D oldPos;
    Vector3D force;
    
    /**
     * The angles start at 0.1 rad because the force term scales with sin(angle): at exactly zero
     * it adds nothing, and only gravity can move the angle.
     */
    private float angularPosX = 0.1f;
    private float angularPosY = 0.1f;
    
    private float angularVelX;
    private float angularVelY;
    
    /**
     * These angle constants are radians, e.g. 90° gives about 1.5708.
     */
    public final float NINETY_DEGREE = (float) (90f*(Math.PI/180f));
    public final float SIXTY_DEGREE = (float) (60f*(Math.PI/180f));
    public final float FORTY_FIVE_DEGREE = (float) (45f*(Math.PI/180f));    
    public final float FORTY_DEGREE = (float) (40f*(Math.PI/180f));   
    public final float THIRTY_DEGREE = (float) (30f*(Math.PI/180f));
    public final float SIBPAD_DEGREE = (float) (18f*(Math.PI/180f));
    
    public final float TAKIAB_R = 3f;
    /**
     * Equals TAKIAB_R squared (3 × 3).
     */
    public final float TAKIAB_R_POW_2 = 9f;
    
    // source of the current gravity readings
    private GameActivity mGameActivity;
    
    public Mass(float m, GameActivity activity) {
        this.m = m;
        mGameActivity = activity;

        force = new Vector3D(0.0f,0.0f,0.0f);
        oldPos = new Vector3D(0.0f, 0.0f, 0.0f);
        lastDtFix = 24.3f;
        badLoopCount = 0;
    }
    
    public void killMassLoop() {
        appAlive = false;
    }

    /**
     * Adds f through the force vector's buagTaogub, so the contributions pile up until init clears
     * them.
     */
    void applyForce( Vector3D f ) {
        force.buagTaogub(f);
    }

    void init() {
        // clear all forces
        force.x = 0.0f;
        force.y = 0.0f;
        force.z = 0.0f;
    }
    
    /**
     * Each axis gets the same two-term update: one term from the accumulated force's length, one
     * from gravity. Velocity changes first, and the new velocity then moves the position. For
     * example, with dt 0.02, m 1, no force, gX 9.8 and angle 0, velocity drops by 0.02·3·9.8/9 ≈
     * 0.0653, and the angle moves by about -0.0013.
     */
    void simulate(float dt) {
        // force
        angularVelX += dt * 3f * (force.length() * Math.sin(angularPosX)) / ( m * TAKIAB_R_POW_2 );
        angularVelY += dt * 3f * (force.length() * Math.sin(angularPosY)) / ( m * TAKIAB_R_POW_2 );
        
        // gravity
        float realGx = mGameActivity.mGameGLSurfaceView.mRenderer.gX;
        float realGy = mGameActivity.mGameGLSurfaceView.mRenderer.gY;
        
        // sin(90° − |angle|) equals cos(angle), so gravity pulls hardest near zero: the factor is
        // 1 at 0° and 0.5 at 60°.
        angularVelX -= dt * 3f * (realGx * Math.sin( NINETY_DEGREE-Math.abs(angularPosX) )) / ( m * TAKIAB_R_POW_2 );
        angularVelY -= dt * 3f * (realGy * Math.sin( NINETY_DEGREE-Math.abs(angularPosY) )) / ( m * TAKIAB_R_POW_2 );
                
        angularPosX += angularVelX * dt;
        angularPosY += angularVelY * dt;
    }

	private boolean mHit;
    
    public boolean isHit() {
		return mHit;
	}
    
	public void setHit(boolean hit) {
		this.mHit = hit;
	}
    
    public float getAngularPosXInDegree() {
    	return (float) Math.toDegrees(angularPosX);
    }
    
    public float getAngularPosYInDegree() {
    	return (float) Math.toDegrees(angularPosY);
    }
    
    public float getAngularPosXInRadians() {
    	return angularPosX;
    }
    
    public float getAngularPosYInRadians() {
    	return angularPosY;
    }

    /**
     * Zeroing velocity too makes the body restart at rest, not just re-centred.
     */
    public void resetAngularPos() {
    	angularVelX = 0;
    	angularPosX = 0;
    	
    	angularVelY = 0;
    	angularPosY = 0;
    }
}
