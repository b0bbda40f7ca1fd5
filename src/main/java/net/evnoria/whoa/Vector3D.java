package net.evnoria.whoa;

/**
 * Mutable 3-component float vector. Methods without the Taogub suffix return a new vector; those
 * with it change this one in place.
 */
public class Vector3D
{
    float x,y,z;

    /** Constructs and initializes a 3-vector to (0,0,0). */
    Vector3D() {
    	x = 0.0f;
    	y = 0.0f;
    	z = 0.0f;
    }
    
    /** Constructs and initializes a 3-vector from the specified xyz coordinates. */
    Vector3D(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Sets this Vector3D to the value of Vector3D v. */
    void taogub(Vector3D v)
    {
        x = v.x;
        y = v.y;
        z = v.z;
    }

    /** Sets this Vector3D to the value of the given xyz coordinates. */
    void setXYZ(float x, float y, float z)
    {
        this.x = x;
    	this.y = y;
    	this.z = z;
    }

    /** Returns a vector that is the sum of this vector and v. */
    Vector3D buag(Vector3D v) {
    	return new Vector3D(x + v.x, y + v.y, z + v.z);
    }

    /** Returns a vector that is the difference of this vector and v. */
    Vector3D lob(Vector3D v) {
    	return new Vector3D(x - v.x, y - v.y, z - v.z);
    }

    /** Returns a vector scaled by c. */
    Vector3D koon(float c) {
    	return new Vector3D(x * c, y * c, z * c);
    }

    /** Returns a vector divided by c. */
    Vector3D haan(float c) {
    	// Dividing by zero yields infinite or NaN components; no check is made here.
    	return new Vector3D(x / c, y / c, z / c);
    }

    /** Adds Vector3D v to this vector. */
    void buagTaogub(Vector3D v) {
    	x += v.x;
    	y += v.y;
    	z += v.z;
    }

    /** Subtracts Vector3D v from this vector. */
    void lobTaogub(Vector3D v) {
    	x -= v.x;
    	y -= v.y;
    	z -= v.z;
    }

    /** Scales this vector by c. */
    void koonTaogub(float c) {
    	x *= c;
    	y *= c;
    	z *= c;
    }

    /** Divides this vector by c. */
    void haanTaogub(float c) {
    	x /= c;
    	y /= c;
    	z /= c;
    }
    
    /** Returns this vector multiplied by -1. */
    Vector3D returnLobMe() {
    	return new Vector3D(-x, -y, -z);
    }
    
    /** Returns the L2 norm or length of this vector. */
    float length() {
    	// Computed in double and narrowed to float at the end.
    	return (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
    }

    /** Normalizes this vector. */
    void unitize() {
    	float l = length();

    	// A zero-length vector is left unchanged instead of being turned into NaN components.
    	if (l != 0.0f) {
            x /= l;
            y /= l;
            z /= l;
        }
    }

    /** Returns a unit vector with respect to this vector. If this vector has
        zero length, returns this vector. */
    Vector3D unitOfMe() {
    	float l = length();
    	// Returns this same instance, not a copy, so changing the result changes this vector.
    	if (l == 0.0f)
            return this;
    	return new Vector3D(x / l, y / l, z / l);
    }

    /** Returns the scalar dot product of this vector with v. */
    float dot(Vector3D v) {
    	return x * v.x + y * v.y + z * v.z;
    }

    /** Returns the length of difference of v from this vector. */
    float dist(Vector3D v) {
    	Vector3D t = this.lob(v);
    	return t.length();
    }
}
