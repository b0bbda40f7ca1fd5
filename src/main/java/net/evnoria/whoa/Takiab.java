/*
 * Simulates one mass under gravity and draws a textured stick that tilts with that mass's angular
 * position. The constructor turns the vertex and texture coordinate tables into direct float
 * buffers once, and drawTakiab hands them to GL on every call. loadTextureById has to run with a
 * live GL context before drawTakiab, because drawTakiab binds the id it stores. moveBallTo and
 * randomBallPos write the mass position directly, while solve adds gravity scaled by mass through
 * applyForce.
 */
package net.evnoria.whoa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every method reads masses[0], so the superclass must create at least one mass.
 */
public class Takiab extends Simulation {
	private GameActivity mGameActivity;
	/**
	 * Stays 0 until loadTextureById stores the generated id, and drawTakiab binds whatever value
	 * it holds.
	 */
	private int mWoodTextureId;
	private Random rn;
	/**
	 * Acceleration vector; solve scales it by each mass's m to get that mass's weight force.
	 */
	Vector3D gravitation;
	/**
	 * Direct buffers built once from takiabCoords and texTakiabCoords; both are re-pointed to GL
	 * on each drawTakiab call.
	 */
	FloatBuffer takiabBuff, texTakiabBuff;
	/**
	 * Recomputed on every drawTakiab call from the mass's angular position.
	 */
	public float angPosX, angPosY, rotAxisX, rotAxisY;
	/**
	 * Matches the box geometry, which spans z 0 to 6 and x, y from -0.3 to 0.3.
	 */
	public final float TAKIAB_LENGTH = 6.0f;
	public final float TAKIAB_HALF_WIDTH = 0.3f;
	private Vector3D newXaxis;
	
    //     Y
    //    / \
    //     ^      ___ 
    //   /  |   / 1 /|
    //  /   |  /__ /3||
    // /    | |	  |2||
    //      | |   |	|/
    //      | |___|_4/ --> X
    //      | |  
    //			/
    //		   /
    //        /
    //       Z
    //

	float takiabCoords [] = {
	//	    X     Y     Z
					-0.3f, 0.3f, 0,					//- FACE1
		 			 0.3f, 0.3f, 0,
		 			-0.3f,-0.3f, 0,
		 			 0.3f,-0.3f, 0,
		 			
		 			 0.3f, 0.3f, 6,					//+ FACE2
		 			-0.3f, 0.3f, 6,
		 			 0.3f,-0.3f, 6,
		 			-0.3f,-0.3f, 6,
		 			
		 			-0.3f, 0.3f, 0,					//- FACE3
		 			-0.3f,-0.3f, 0,
		 			-0.3f, 0.3f, 6,
		 			-0.3f,-0.3f, 6,
		 			
		 			 0.3f,-0.3f, 0,					//+ FACE4
		 			 0.3f, 0.3f, 0,
		 			 0.3f,-0.3f, 6,
		 			 0.3f, 0.3f, 6,
		 			
		 			-0.3f,-0.3f, 0,					//- FACE5
		 			 0.3f,-0.3f, 0,
		 			-0.3f,-0.3f, 6,
		 			 0.3f,-0.3f, 6,
		 			
		 			 0.3f, 0.3f, 0,					//+ FACE6
		 			-0.3f, 0.3f, 0,
		 			 0.3f, 0.3f, 6,
		 			-0.3f, 0.3f, 6,
	};
	/**
	 * Six faces of four (u,v) pairs, one for each vertex of the matching strip in takiabCoords, so
	 * both buffers index the same 24 vertices.
	 */
	float texTakiabCoords []= {
			1, 0,	0, 0,
			1, 1,	0, 1,
			
			1, 0,	0, 0,
			1, 1,	0, 1,
			
			1, 0,	0, 0,
			1, 1,	0, 1,
			
			1, 0,	0, 0,
			1, 1,	0, 1,
			
			1, 0,	0, 0,
			1, 1,	0, 1,
			
			1, 0,	0, 0,
			1, 1,	0, 1
		};

	public Takiab(Vector3D gravitation, GameActivity ga)
    {
		super(1, 1, ga);
		
		mGameActivity = ga;
		rn = new Random();
		this.gravitation = gravitation;
		// Starts the mass at rest.
		masses[0].vel = new Vector3D(0,0,0);
		
		takiabBuff = makeFloatBuffer(takiabCoords);
		texTakiabBuff = makeFloatBuffer(texTakiabCoords);
		
		newXaxis = new Vector3D(0,0,0);
    }

	public void killMassLoop() {
		masses[0].killMassLoop();
	}
	
	/**
	 * Each axis steps toward its target at speed 0.5 plus the remaining distance, times timeStep.
	 * For example, pos.x 0, target 2 and timeStep 0.1 give a speed of 2.5, so x moves to 0.25. An
	 * axis that passes its target is snapped onto it and flagged.
	 */
	public boolean moveBallTo(float x, float y, float z, float timeStep, float acceleration) {
		double accX, accY, accZ;
		boolean moveX=false, moveY=false, moveZ=false;
		
		// An axis already exactly on its target takes this branch, moves 0.5*timeStep past it and
		// snaps back, so it is flagged again whenever timeStep is positive.
		if(masses[0].pos.x <= x) {
			accX = 0.5 + Math.abs(masses[0].pos.x - x);
			masses[0].pos.x += accX*timeStep;
			if(masses[0].pos.x > x) {
				masses[0].pos.x = x;
				moveX=true;
			}
		}
		else if(masses[0].pos.x >= x) {
			accX = 0.5 + Math.abs(masses[0].pos.x - x);
			masses[0].pos.x -= accX*timeStep;
			if(masses[0].pos.x < x) {
				masses[0].pos.x = x;
				moveX=true;
			}
		}
		
		if(masses[0].pos.y <= y) {
			accY = 0.5 + Math.abs(masses[0].pos.y - y);
			masses[0].pos.y += accY*timeStep;
			if(masses[0].pos.y > y) {
				masses[0].pos.y = y;
				moveY=true;
			}
		}
		else if(masses[0].pos.y >= y) {
			accY = 0.5 + Math.abs(masses[0].pos.y - y);
			masses[0].pos.y -= accY*timeStep;
			if(masses[0].pos.y < y) {
				masses[0].pos.y = y;
				moveY=true;
			}
		}
		
		if(masses[0].pos.z <= z) {
			accZ = 0.5 + Math.abs(masses[0].pos.z - z);
			masses[0].pos.z += (accZ)*timeStep;
			if(masses[0].pos.z > z) {
				masses[0].pos.z = z;
				moveZ=true;
			}
		}
		else if(masses[0].pos.z >= z) {
			accZ = 0.5 + Math.abs(masses[0].pos.z - z);
			masses[0].pos.z -= accZ*timeStep;
			if(masses[0].pos.z < z) {
				masses[0].pos.z = z;
				moveZ=true;
			}
		}
		
		// True only when all three axes snapped onto their targets during this call.
		if(moveX && moveY && moveZ)
			return true;
		else
			return false;
	}
	
	public void randomBallPos()
	{
		// x and y get magnitudes 10 to 15 with a random sign.
		masses[0].pos.x = (rn.nextInt(6)+10);
		masses[0].pos.x = rn.nextBoolean() ? masses[0].pos.x : -masses[0].pos.x; 
		masses[0].pos.y = (rn.nextInt(6)+10);
		masses[0].pos.y = rn.nextBoolean() ? masses[0].pos.y : -masses[0].pos.y; 
		// z is either 6 to 11 or 6 minus that (0 to -5), placing it at or past one end of the
		// stick's 0 to 6 span.
		masses[0].pos.z = (rn.nextInt(6)+6);
		masses[0].pos.z = rn.nextBoolean() ? masses[0].pos.z : 6.0f-masses[0].pos.z; 
	}

    void solve()
    {
        int i;

        // Applies weight = gravitation * m to every mass each step.
        for(i=0;i<numOfMasses;i++)
            masses[i].applyForce(gravitation.koon(masses[i].m));
    }
    
    public boolean isBallHit() {
		return masses[0].isHit();
	}
    
    public void setBallHit(boolean hit) {
		masses[0].setHit(hit);
	}
    
    public void drawTakiab(GL10 gl)
    {
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Enable texture use:
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Set basic colors:
		gl.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
		// Set blending equation:
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_BLEND);
		// Enable the first light and lighting.
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glEnable(GL10.GL_LIGHTING);
		// Texture combine and mode settings
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		// Load cube face texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mWoodTextureId);
		// Saves the caller's matrix so the tilt below does not leak into later drawing.
		gl.glPushMatrix();
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texTakiabBuff);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, takiabBuff);
		// Tilt the stick according to the angular position of the mass
		angPosX = masses[0].getAngularPosXInRadians();
		angPosY = masses[0].getAngularPosYInRadians();
		
		// rotAxisX takes the opposite sign of angPosY and rotAxisY takes the sign of angPosX. For
		// angPosX 0.5 and angPosY 0.2, the axis is about (-0.199, 0.479, 0).
		if(angPosX >= 0 && angPosY >= 0) {
			rotAxisX = -(float)Math.abs(Math.sin(angPosY));
			rotAxisY = (float)Math.abs(Math.sin(angPosX));
		} else if(angPosX < 0 && angPosY >= 0) {
			rotAxisX = -(float)Math.abs(Math.sin(angPosY));
			rotAxisY = -(float)Math.abs(Math.sin(angPosX));
		} else if(angPosX >= 0 && angPosY < 0) {
			rotAxisX = (float)Math.abs(Math.sin(angPosY));
			rotAxisY = (float)Math.abs(Math.sin(angPosX));
		} else if(angPosX < 0 && angPosY < 0) {
			rotAxisX = (float)Math.abs(Math.sin(angPosY));
			rotAxisY = -(float)Math.abs(Math.sin(angPosX));
		}
		// The angle is the larger of the two magnitudes in degrees and is always positive, since
		// the axis carries the direction. For 0.5 and 0.2 rad this gives about 28.6 degrees.
		if(Math.abs(angPosX) > Math.abs(angPosY)) {
			gl.glRotatef((float)Math.abs(Math.toDegrees(angPosX)), rotAxisX, rotAxisY, 0); 
		}
		else {
			gl.glRotatef((float)Math.abs(Math.toDegrees(angPosY)), rotAxisX, rotAxisY, 0);		
		}
		
		// One 4-vertex strip per face, at offsets 0, 4, 8, 12, 16 and 20.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);
		// Inner push so the 45-degree turn about Z applies only to the second copy of the box.
		gl.glPushMatrix();
		gl.glRotatef(45, 0,0,1);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);
		gl.glPopMatrix();
		// Restores the matrix saved at the start of drawTakiab.
		gl.glPopMatrix();	
    }
    
    public void draw(GL10 gl)
	{
		// Sets global GL state: smooth shading, black clear colour, depth test with LEQUAL and
		// texturing off.
		gl.glDisable(GL10.GL_DITHER); // Disable dithering
		gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
		gl.glClearColor(0, 0, 0, 0); // Black Background
		// Depth buffer setup.
		gl.glClearDepthf(1.0f);
		// Enables depth testing.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// The type of depth testing to do.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Fastest perspective correction.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Resets the modelview matrix, so any transform set before this call is discarded.
		gl.glLoadIdentity();

		gl.glPushMatrix();
		
		// The translation sits between a push and a pop, so the matrix is restored right after.
		gl.glTranslatef(masses[0].pos.x, masses[0].pos.y, masses[0].pos.z);
		
		gl.glPopMatrix();
	}
    
    protected FloatBuffer makeFloatBuffer(float[] arr) {
		// Four bytes per float; native byte order is what GL reads from a direct buffer.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// Rewinds to the first element, because GL reads from the buffer's current position.
		fb.position(0);
		return fb;
	}
    
    /**
	 * Loads a texture from the raw resource with the id passed
	 * 
	 * @param gl
	 * @param resourceId
	 * @return the generated texture id
	 */
	public int loadTextureById(GL10 gl, int resourceId)
    {
		int[] textures = new int[1];
		// Generate and select a texture for the quad
		gl.glGenTextures(1, textures, 0); //1 equals the number of textures we'd like
		
		int texId = textures[0]; 
		// Binding before the parameter calls and the upload makes all of them apply to texId.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST); // parameter filter: TEXTURE_MIN mode NEAREST
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR); // parameter filter: TEXTURE_MAG mode LINEAR
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE); // parameter wrap: CLAMP_TO_EDGE
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE); // parameter wrap: CLAMP_TO_EDGE
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_MODULATE); // texture color is modulated by the current color
    	
    	// The stream is closed in the finally block even if decoding throws; a failure to close is
    	// ignored.
    	InputStream is = mGameActivity.getResources().openRawResource(resourceId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is);

        } finally {
            try {
                is.close();
            } catch(IOException e) {
                // Ignore.
            }
        }

        // Load the texture into our context
        GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0,  bitmap, 0 );
        // GL keeps its own copy after the upload, so the bitmap's pixels can be freed.
        bitmap.recycle();
        // Calling this again replaces the id that drawTakiab binds.
        mWoodTextureId = texId; 
		return texId;
	}
}
