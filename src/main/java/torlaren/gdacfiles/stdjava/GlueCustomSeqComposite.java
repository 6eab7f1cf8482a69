/*
 * Holds a custom-sequence result as three parallel per-position sequences: reference bases, called
 * bases and call scores. All of them are indexed by reference position and sized by the reference
 * length. A missing call reads as a space, and a missing score reads as MISSING_SCORE, whether the
 * input was null or, for scores, 0.0f. checkIndex validates every single-position getter against
 * the reference length.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACCustomSeqComposite;

import java.util.Arrays;

public class GlueCustomSeqComposite extends GDACCustomSeqComposite
{
   /**
    * Marks a missing score; input scores of 0.0f are mapped to it.
    */
   static final float MISSING_SCORE = java.lang.Float.MAX_VALUE;

   protected String  refSeq_;
   protected String  calledSeq_;
   protected float[] callScores_;

   public GlueCustomSeqComposite(String refSeq, String calledSeq, float[] callScores)
   {
      // The length given to the superclass is the reference length, or 0 for a null reference.
      super((refSeq != null) ? refSeq.length() : 0);

      // Clean up inputs
      if (refSeq != null)
         refSeq = refSeq.replace('N', ' ').replace('n', ' ');
      refSeq_ = refSeq;
      calledSeq_ = calledSeq; // null means all space
      callScores_ = callScores; // null means all MISSING_SCORE
      // The caller's array is changed in place, so the caller sees MISSING_SCORE wherever it held
      // 0.0f.
      if (callScores_ != null) {
         for (int i = 0; i < callScores_.length; i++) {
            if (callScores_[i] == 0.0f)
               callScores_[i] = MISSING_SCORE;
         }
      }
   }

   public char GetBaseCall(int index)
   {
      checkIndex(index);
      return (calledSeq_ != null) ? calledSeq_.charAt(index) : ' ';
   }
   public String GetBaseCalls()
   {
      if (calledSeq_ == null) {
         int n = (refSeq_ != null) ? refSeq_.length() : 0;
         StringBuffer buf = new StringBuffer(n);
         for (int i = 0; i < n; i++)
            buf.append(' ');
         // cache the blank calls in calledSeq_ for later calls
         calledSeq_ = buf.toString();
      }
      return calledSeq_;
   }
   public char GetReferenceBase(int index)
   {
      checkIndex(index);
      return refSeq_.charAt(index);
   }
   public String GetReferenceBases()
   {
      return (refSeq_ != null) ? refSeq_ : "";
   }
   public float GetBaseCallScore(int index)
   {
      checkIndex(index);
      // The index range is checked against the reference, not against the score array.
      return (callScores_ != null) ? callScores_[index] : MISSING_SCORE;
   }
   public float[] GetBaseCallScores()
   {
      // When scores were supplied, the stored array itself is returned, so writes to it change
      // later results.
      float[] scores = callScores_;

      if (scores == null) {
         scores = new float[(refSeq_ != null) ? refSeq_.length() : 0];
         Arrays.fill(scores, MISSING_SCORE);
      }
      return scores;
   }
   protected void checkIndex(int index)
   {
      // A null or empty reference rejects every index; otherwise valid indices run from 0 to
      // length minus 1.
      if ((refSeq_ == null) || (refSeq_.length() == 0)
         || (index >= refSeq_.length()) || (index < 0))
         throw new IndexOutOfBoundsException();
   }
}
