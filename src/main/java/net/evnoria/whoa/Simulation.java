/*
 * Holds a fixed-size array of masses that all share the same mass value and activity. operate runs
 * one step: it clears forces, solves (the masses do not interact), then integrates each mass.
 */
package net.evnoria.whoa;

public class Simulation {

    Mass[] masses;
    int numOfMasses;

    Simulation(int nmasses, float m, GameActivity activity) {
        numOfMasses = nmasses;
        masses = new Mass[numOfMasses];
        for(int a=0; a<numOfMasses; a++) {
            masses[a] = new Mass(m, activity);
        }
    }

    /**
     * After this the array is null, so no other method may be called.
     */
    void release() {
        for(int a=0; a<numOfMasses; a++) {
            masses[a] = null;
        }
        masses = null;
    }

    /**
     * Returns null for any index outside the array rather than throwing.
     */
    Mass getMass( int n ) {
        if ((n < 0) || (n >= numOfMasses))
            return null;
        return masses[n];
    }

    void init() {
        for(int a=0; a<numOfMasses; a++) {
            masses[a].init();
        }
    }

    // no interactions between masses
    void solve() {
    }

    void simulate(float dt) {
        for(int a=0; a<numOfMasses; a++) {
            masses[a].simulate(dt);
        }
    }

    void operate(float dt) {
        init();
        solve();
        simulate(dt);
    }
}
