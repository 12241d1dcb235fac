/*
 * Joins several child timelines into one by keeping, for each child, the global index of its first
 * window and of its first period. Lookups find the child from these running totals, call the child
 * with a child-local index, then shift its results back to global indices. Uids become Pairs of
 * the child's uid and the child's own value, and uidToIndex maps the first element back to the
 * child. Moving across child boundaries follows either plain order or the shuffle order, skipping
 * children whose o() is true.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConcatenatedTimeline extends Timeline {
    public static final int DEFAULT_INDEX = 0;
    public final ShuffleOrder shuffleOrder;
    public final int timelineCount;
    public final Timeline[] timelines;
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final Object[] uids;
    /**
     * Maps each child uid to its position; with a duplicate uid the later child wins.
     */
    public final HashMap uidToIndex;
    public final int windowCount;
    public final int periodCount;

    @Override // unnamed.Timeline
    public final int a(Object obj) {
        int iIntValue;
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Integer num = (Integer) this.uidToIndex.get(obj2);
        int iIntValue2 = num == null ? -1 : num.intValue();
        if (iIntValue2 == -1 || (iIntValue = this.timelines[iIntValue2].a(obj3)) == -1) {
            return -1;
        }
        return this.firstPeriodIndices[iIntValue2] + iIntValue;
    }

    @Override // unnamed.Timeline
    public final int b() {
        return this.periodCount;
    }

    @Override // unnamed.Timeline
    public final int c() {
        return this.windowCount;
    }

    @Override // unnamed.Timeline
    public final Period d(int i, Period period, boolean z) {
        int iI = SearchUtils.binarySearchFloor(this.firstPeriodIndices, i + 1, false, false);
        int i2 = this.firstWindowIndices[iI];
        int i3 = this.firstPeriodIndices[iI];
        this.timelines[iI].d(i - i3, period, z);
        period.c += i2;
        if (z) {
            Object obj = this.uids[iI];
            Object obj2 = period.b;
            obj2.getClass();
            period.b = Pair.create(obj, obj2);
        }
        return period;
    }

    @Override // unnamed.Timeline
    public final Window e(int i, Window window, long j) {
        int iI = SearchUtils.binarySearchFloor(this.firstWindowIndices, i + 1, false, false);
        int i2 = this.firstWindowIndices[iI];
        int i3 = this.firstPeriodIndices[iI];
        this.timelines[iI].e(i - i2, window, j);
        Object obj = this.uids[iI];
        Object obj2 = window.a;
        if (Window.m != obj2) {
            obj = Pair.create(obj, obj2);
        }
        window.a = obj;
        window.k += i3;
        window.l += i3;
        return window;
    }

    @Override // unnamed.Timeline
    public final Object f(int i) {
        int iI = SearchUtils.binarySearchFloor(this.firstPeriodIndices, i + 1, false, false);
        return Pair.create(this.uids[iI], this.timelines[iI].f(i - this.firstPeriodIndices[iI]));
    }

    @Override // unnamed.Timeline
    public final int g(boolean z) {
        int iG;
        if (this.timelineCount == 0) {
            return -1;
        }
        int i = z ? (this.shuffleOrder.b.length > 0 ? this.shuffleOrder.b[0] : -1) : 0;
        do {
            if (!this.timelines[i].o()) {
                return this.firstWindowIndices[i] + this.timelines[i].g(z);
            }
            iG = nextChildIndex(i, z);
            i = iG;
        } while (iG != -1);
        return -1;
    }

    @Override // unnamed.Timeline
    public final int h(boolean z) {
        int iH;
        int i = this.timelineCount;
        if (i == 0) {
            return -1;
        }
        int[] iArr = this.shuffleOrder.b;
        int i2 = z ? (iArr.length > 0 ? iArr[iArr.length - 1] : -1) : i - 1;
        do {
            if (!this.timelines[i2].o()) {
                return this.firstWindowIndices[i2] + this.timelines[i2].h(z);
            }
            iH = previousChildIndex(i2, z);
            i2 = iH;
        } while (iH != -1);
        return -1;
    }

    @Override // unnamed.Timeline
    public final int j(int i, int repeatMode, boolean z) {
        int iP;
        int iI = SearchUtils.binarySearchFloor(this.firstWindowIndices, i + 1, false, false);
        int i2 = this.firstWindowIndices[iI];
        int iJ = this.timelines[iI].j(i - i2, repeatMode == 2 ? 0 : repeatMode, z);
        if (iJ != -1) {
            return i2 + iJ;
        }
        for (iP = nextChildIndex(iI, z); iP != -1 && this.timelines[iP].o(); iP = nextChildIndex(iP, z)) {
        }
        if (iP != -1) {
            return this.firstWindowIndices[iP] + this.timelines[iP].g(z);
        }
        if (repeatMode == 2) {
            return g(z);
        }
        return -1;
    }

    @Override // unnamed.Timeline
    public final int k(int i) {
        int iQ;
        int iI = SearchUtils.binarySearchFloor(this.firstWindowIndices, i + 1, false, false);
        int i2 = this.firstWindowIndices[iI];
        int iK = this.timelines[iI].k(i - i2);
        if (iK != -1) {
            return i2 + iK;
        }
        for (iQ = previousChildIndex(iI, false); iQ != -1 && this.timelines[iQ].o(); iQ = previousChildIndex(iQ, false)) {
        }
        if (iQ == -1) {
            return -1;
        }
        return this.firstWindowIndices[iQ] + this.timelines[iQ].h(false);
    }

    @Override // unnamed.Timeline
    public final Period n(Object obj, Period period) {
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Integer num = (Integer) this.uidToIndex.get(obj2);
        int iIntValue = num == null ? -1 : num.intValue();
        int i = this.firstWindowIndices[iIntValue];
        this.timelines[iIntValue].n(obj3, period);
        period.c += i;
        period.b = obj;
        return period;
    }

    /**
     * Plain order steps to i + 1 up to the last child. Shuffled order reads child i's position
     * from shuffleOrder.c and takes the child at the next position in shuffleOrder.b. For example,
     * b = [2, 0, 1] with c = [1, 2, 0] makes the next of child 0 be b[2] = 1.
     */
    public final int nextChildIndex(int i, boolean z) {
        if (!z) {
            if (i >= this.timelineCount - 1) {
                return -1;
            }
            return i + 1;
        }
        ShuffleOrder shuffleOrder = this.shuffleOrder;
        int i2 = shuffleOrder.c[i] + 1;
        int[] iArr = shuffleOrder.b;
        if (i2 < iArr.length) {
            return iArr[i2];
        }
        return -1;
    }

    /**
     * Mirror of nextChildIndex: i - 1 in plain order, or the child one position earlier in
     * shuffleOrder.b, with -1 at the start.
     */
    public final int previousChildIndex(int i, boolean z) {
        if (!z) {
            if (i <= 0) {
                return -1;
            }
            return i - 1;
        }
        int i2 = this.shuffleOrder.c[i] - 1;
        if (i2 >= 0) {
            return this.shuffleOrder.b[i2];
        }
        return -1;
    }

    /**
     * Both helpers read the holders in list order, so timeline k and uid k always come from the
     * same holder.
     */
    private static Timeline[] timelinesOf(ArrayList arrayList) {
        Timeline[] timelineArr = new Timeline[arrayList.size()];
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            timelineArr[i] = ((TimelineHolder) it.next()).getTimeline();
            i++;
        }
        return timelineArr;
    }

    private static Object[] uidsOf(ArrayList arrayList) {
        Object[] objArr = new Object[arrayList.size()];
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            objArr[i] = ((TimelineHolder) it.next()).getUid();
            i++;
        }
        return objArr;
    }

    public ConcatenatedTimeline(ArrayList arrayList, ShuffleOrder shuffleOrder) {
        this(timelinesOf(arrayList), uidsOf(arrayList), shuffleOrder);
    }

    /**
     * Walks the children once, recording the running totals before adding each child's counts. For
     * example, window counts 2, 3 and 1 give firstWindowIndices [0, 2, 5] and windowCount 6.
     * timelineCount comes from the length of shuffleOrder.b, while the arrays are sized by
     * timelineArr.
     */
    public ConcatenatedTimeline(Timeline[] timelineArr, Object[] objArr, ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        this.timelineCount = shuffleOrder.b.length;
        this.timelines = timelineArr;
        this.firstPeriodIndices = new int[timelineArr.length];
        this.firstWindowIndices = new int[timelineArr.length];
        this.uids = objArr;
        this.uidToIndex = new HashMap();
        int length = this.timelines.length;
        int i = 0;
        int iC = 0;
        for (int i2 = 0; i2 < length; i2++) {
            Timeline timeline = this.timelines[i2];
            this.timelines[i2] = timeline;
            this.firstWindowIndices[i2] = iC;
            this.firstPeriodIndices[i2] = i;
            iC += timeline.c();
            i += this.timelines[i2].b();
            this.uidToIndex.put(objArr[i2], Integer.valueOf(i2));
        }
        this.windowCount = iC;
        this.periodCount = i;
    }
}
