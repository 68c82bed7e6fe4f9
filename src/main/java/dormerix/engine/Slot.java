/*
 * Holds one loaded slot's layer, grid cell and assigned kind.
 */
package dormerix.engine;

final class Slot {
   int layer;
   int column;
   int row;
   int order;
}
