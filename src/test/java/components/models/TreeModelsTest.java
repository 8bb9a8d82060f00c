/*
 * Checks the AVLTree, Deap, BinSrchTree and MaxHeap models only through perform with TreeAction
 * commands and through their travel iterators. run feeds keys one at a time, values collects node
 * values from an iterator, and height walks a tree to assert AVL balance while measuring it.
 */
package components.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import components.TreeAction;
import components.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TreeModelsTest {
    /**
     * Results of the individual perform calls are ignored; the keys are applied in the order
     * given.
     */
    private static void run(TreeModel model, String command, int... keys) {
        for (int key : keys) model.perform(new TreeAction(command, key));
    }

    private static List values(Iterator it) {
        List values = new ArrayList();
        while (it.hasNext()) values.add(((TreeNode) it.next()).getValue());
        return values;
    }

    // Height of the subtree; fails where a node's subtree heights differ by more than one.
    private static int height(TreeNode node) {
        // An empty subtree counts as height 0, so a leaf has height 1.
        if (node == null) return 0;
        int left = height(node.getLeft()), right = height(node.getRight());
        assertTrue("unbalanced at " + node, Math.abs(left - right) <= 1);
        return Math.max(left, right) + 1;
    }

    @Test
    public void avlDeleteKeepsTheTreeOrderedAndBalanced() {
        // Row 0 deletes 5, the root, which has two children; rows 1 and 2 delete a leaf under the
        // root's right child, leaving the root's left subtree height 3 against 1 on the right, so
        // the model must rebalance for height to pass.
        int[][] inserts = {{5, 3, 8, 9}, {50, 30, 80, 20, 40, 90, 35}, {40, 20, 60, 10, 30, 70, 5, 35}};
        int[] deleted = {5, 90, 70};
        for (int i = 0; i < inserts.length; i++) {
            AVLTree model = new AVLTree();
            run(model, "Insert", inserts[i]);
            assertTrue(model.perform(new TreeAction("Delete", deleted[i])));
            // After a true Delete the key must no longer be found, while every other inserted key
            // still is.
            assertFalse(model.perform(new TreeAction("Search", deleted[i])));
            List expected = new ArrayList();
            for (int key : inserts[i]) {
                if (key == deleted[i]) continue;
                expected.add(key);
                assertTrue(model.perform(new TreeAction("Search", key)));
            }
            // Travel must give the surviving keys in ascending order for the comparison to hold.
            Collections.sort(expected);
            assertEquals(expected, values(model.travel()));
            // Called only for the balance assertions it makes; the height it returns is not used.
            height(model.getTree().getRoot());
        }
    }

    @Test
    public void deapDeletesRemoveTheLeastAndGreatestInOrder() {
        Deap model = new Deap();
        run(model, "Insert", 5, 3, 8, 1, 9, 2, 7);
        // Each Great_Del with a null key must remove the greatest key held, so with 5, 3, 8, 1, 9,
        // 2, 7 inserted the keys vanish as 9, 8, 7, 5, 3, 2, 1.
        for (int key : new int[] {9, 8, 7, 5, 3, 2, 1}) {
            assertTrue(model.perform(new TreeAction("Great_Del", null)));
            assertFalse("" + key, model.perform(new TreeAction("Search", key)));
        }
        model = new Deap();
        run(model, "Insert", 1, 7, 8, 3, 4, 2, 5, 6);
        for (int key = 1; key <= 8; key++) {
            assertTrue(model.perform(new TreeAction("Least_Del", null)));
            assertFalse("" + key, model.perform(new TreeAction("Search", key)));
        }
        // Once all eight keys are gone, Least_Del on the empty deap returns false.
        assertFalse(model.perform(new TreeAction("Least_Del", null)));
    }

    @Test
    public void travelYieldsTheKeysHeld() {
        BinSrchTree tree = new BinSrchTree();
        run(tree, "Insert", 5, 3, 8, 1);
        assertEquals(Arrays.asList(1, 3, 5, 8), values(tree.travel()));
        MaxHeap heap = new MaxHeap();
        run(heap, "Insert", 5, 3, 8);
        List keys = values(heap.travel());
        // The heap's travel order is not checked, only which keys it holds, so they are sorted
        // first.
        Collections.sort(keys);
        assertEquals(Arrays.asList(3, 5, 8), keys);
    }
}
