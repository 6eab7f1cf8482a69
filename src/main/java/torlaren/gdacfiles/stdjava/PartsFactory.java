/*
 * Converts objects from the com.torlaren.GDACFiles parsing API into the GDAC data classes of
 * torlaren.gdacfiles, and maps that API's type codes onto GDAC enumeration values. Static lookup
 * maps, built once when the class loads, translate probe, tiling and QC set types, and a reverse
 * map turns QC bit values back into QC set types. Probe creation starts from a default GDACProbe
 * and layers data on in a fixed order: the probe, then the grid location, then either an explicit
 * cell measurement or a CEL parser lookup by the resolved position. Probe pairs, custom sequence
 * lists and parameter values are built from these helpers. castOrDie narrows API objects and
 * throws when a non-null object cannot be cast.
 */
package torlaren.gdacfiles.stdjava;

import torlaren.gdacfiles.GDACCustomSeqComposite;
import torlaren.gdacfiles.GDACCustomSeqProbeGroup;
import torlaren.gdacfiles.GDACCustomSeqProbeList;
import torlaren.gdacfiles.GDACFILES_ABS_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_ALGORITHM_TYPE;
import torlaren.gdacfiles.GDACFILES_COMP_CALL_TYPE;
import torlaren.gdacfiles.GDACFILES_GENOTYPE_RESULT_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBEPAIR_USAGE_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBESET_TYPE;
import torlaren.gdacfiles.GDACFILES_PROBE_TYPE;
import torlaren.gdacfiles.GDACFILES_QC_PROBESET_TYPE;
import torlaren.gdacfiles.GDACFILES_STRAND_DIRECTION_TYPE;
import torlaren.gdacfiles.GDACGenotypeProbeGroup;
import torlaren.gdacfiles.GDACGenotypeProbeList;
import torlaren.gdacfiles.GDACParameterValueClass;
import torlaren.gdacfiles.GDACProbe;
import torlaren.gdacfiles.GDACProbePair;

import com.torlaren.GDACFiles.CELParser;
import com.torlaren.GDACFiles.CellAnalysisList;
import com.torlaren.GDACFiles.CellAnalysisSet;
import com.torlaren.GDACFiles.CellMeasurement;
import com.torlaren.GDACFiles.ExpressionCellAnalysisList;
import com.torlaren.GDACFiles.GridLocation;
import com.torlaren.GDACFiles.NameValue;
import com.torlaren.GDACFiles.PositionedProbeList;
import com.torlaren.GDACFiles.Probe;
import com.torlaren.GDACFiles.ProbeGroup;
import com.torlaren.GDACFiles.ProbeList;
import com.torlaren.GDACFiles.ProbeOnChip;
import com.torlaren.GDACFiles.ProbeSet;
import com.torlaren.GDACFiles.QCCellMeasurement;
import com.torlaren.GDACFiles.StandardCellMeasurement;
import com.torlaren.GDACFiles.StrandedProbeGroup;
import com.torlaren.GDACFiles.TBaseProbe;
import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.AlgorithmType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;
import com.torlaren.GDACFiles.typecodes.ProbeType;
import com.torlaren.GDACFiles.typecodes.QCProbeSetType;
import com.torlaren.GDACFiles.typecodes.StrandDirectionType;
import com.torlaren.GDACFiles.typecodes.TilingType;
import com.torlaren.api.APIObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PartsFactory
{
	/**
	 * Translates each ProbeType code to a GDAC probe type. Every substitution and mismatch variant
	 * collapses to the regular type, and only ProbeType.QC maps to the QC type. Filled only in the
	 * static initializer and read by getProbeType.
	 */
	protected final static Map PROBE_TYPE_MAP = new HashMap();
	/**
	 * Maps a tiling type to a probe set type. The three standard tilings share the custom sequence
	 * type, block tiling becomes the genotype type and expression tiling the plain probe set type.
	 */
	protected final static Map PROBE_SET_TYPE_MAP = new HashMap();
	/**
	 * Maps QCProbeSetType keys to GDAC QC types. Its key set is also what getQCTypeSet returns
	 * whole for the all-types mask.
	 */
	protected final static Map QC_PROBESET_TYPE_MAP = new HashMap();
	/**
	 * Maps the Integer bit value of a GDAC QC type back to its QCProbeSetType key. It is derived
	 * from QC_PROBESET_TYPE_MAP, and getQCTypeSet looks single bits up here.
	 */
	protected final static Map REVERSE_QC_PROBESET_TYPE_MAP = new HashMap();

	/**
	 * Runs once at class load. The reverse-map loop must come after every QC entry is put, because
	 * it reads QC_PROBESET_TYPE_MAP to build its keys.
	 */
	static
	{
		PROBE_TYPE_MAP.put(ProbeType.PERFECT_MATCH, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.MISMATCH, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.A_SUBSTITUTION, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.C_SUBSTITUTION, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.G_SUBSTITUTION, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.T_SUBSTITUTION, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.QC, GDACFILES_PROBE_TYPE.QC_PROBE_TYPE);
		PROBE_TYPE_MAP.put(ProbeType.MISMATCH_ALTERNATE, GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE);

		PROBE_SET_TYPE_MAP.put(TilingType.STANDARD, GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE);
		PROBE_SET_TYPE_MAP.put(TilingType.STANDARD_ALTERNATE, GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE);
		PROBE_SET_TYPE_MAP.put(TilingType.STANDARD_VARIANT, GDACFILES_PROBESET_TYPE.CUSTOMSEQ_PROBESET_TYPE);
		PROBE_SET_TYPE_MAP.put(TilingType.BLOCK, GDACFILES_PROBESET_TYPE.GENOTYPE_PROBESET_TYPE);
		PROBE_SET_TYPE_MAP.put(TilingType.EXPRESSION, GDACFILES_PROBESET_TYPE.PROBESET_TYPE);
		PROBE_SET_TYPE_MAP.put(TilingType.QC, GDACFILES_PROBESET_TYPE.QC_PROBESET_TYPE);

		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.UNKNOWN, GDACFILES_QC_PROBESET_TYPE.UNKNOWN_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CHECKERBOARD_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.CHECKERBOARD_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CHECKERBOARD_POSITIVE, GDACFILES_QC_PROBESET_TYPE.CHECKERBOARD_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.HYB_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.HYB_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.HYB_POSITIVE, GDACFILES_QC_PROBESET_TYPE.HYB_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.TEXT_FEATURES_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.TEXT_FEATURES_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.TEXT_FEATURES_POSITIVE, GDACFILES_QC_PROBESET_TYPE.TEXT_FEATURES_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CENTRAL_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.CENTRAL_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CENTRAL_POSITIVE, GDACFILES_QC_PROBESET_TYPE.CENTRAL_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.GENEEXP_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.GENEEXP_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.GENEEXP_POSITIVE, GDACFILES_QC_PROBESET_TYPE.GENEEXP_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CYCLE_FIDELITY_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.CYCLE_FIDELITY_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CYCLE_FIDELITY_POSITIVE, GDACFILES_QC_PROBESET_TYPE.CYCLE_FIDELITY_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CENTRAL_CROSS_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.CENTRAL_CROSS_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CENTRAL_CROSS_POSITIVE, GDACFILES_QC_PROBESET_TYPE.CENTRAL_CROSS_POSITIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CROSS_HYB_NEGATIVE, GDACFILES_QC_PROBESET_TYPE.CROSS_HYB_NEGATIVE_QC_TYPE);
		QC_PROBESET_TYPE_MAP.put(QCProbeSetType.CROSS_HYB_POSITIVE, GDACFILES_QC_PROBESET_TYPE.CROSS_HYB_POSITIVE_QC_TYPE);

		// Map each QC type's bit value back to its QCProbeSetType key
		Iterator keyIter = QC_PROBESET_TYPE_MAP.keySet().iterator();
		Object nextKey;
		GDACFILES_QC_PROBESET_TYPE nextQCTypeVal = null;
		int nextQCTypeBits;

		while (keyIter.hasNext() == true)
		{
			nextKey = keyIter.next();
			nextQCTypeVal = (GDACFILES_QC_PROBESET_TYPE)QC_PROBESET_TYPE_MAP.get(nextKey);
			// getEnumType yields the int bit value that getQCTypeSet tests against. Wrapping it in
			// an Integer lets it serve as a map key.
			nextQCTypeBits = GDACFILES_QC_PROBESET_TYPE.getEnumType(nextQCTypeVal);
			REVERSE_QC_PROBESET_TYPE_MAP.put(new Integer(nextQCTypeBits), nextKey);
		}
	}

	/**
	 * Narrows an API object to the named class through APIObject.cast. A null input returns null
	 * without casting, so callers still see null. A non-null object whose cast returns null raises
	 * ClassCastException carrying its runtime class name, which stops the conversion rather than
	 * passing a null on.
	 */
	public Object castOrDie(APIObject inObject, String inClassName)
	{
		Object outObject = null;

		if (inObject != null)
		{
			outObject = inObject.cast(inClassName);

			if (outObject == null)
				throw new ClassCastException(inObject.getClass().getName());
		}

		return(outObject);
	}

	/**
	 * Splits the flat run of cell analysis lists into one sub-list per probe group, taking as many
	 * consecutive lists as each group reports. For example, groups with 2 and 3 lists yield
	 * [[0,1],[2,3,4]] by list index. Returns null, not an empty list, when either argument is null
	 * or the analysis set holds no lists.
	 */
	public List chpSetToChpGroups(ProbeSet inProbeSet, CellAnalysisSet inCellAnalysisSet)
	{
		List result = null;
		ProbeGroup nextProbeGroup = null;
		List nextList = null;
		int nextNumLists;
		int nextListIdx = 0;
		int nextGroup;

		if (inProbeSet != null &&
		    inCellAnalysisSet != null &&
		    inCellAnalysisSet.getNumLists() != 0)
		{
			// One sub-list is added per group even when a group reports zero lists, so the result
			// size equals the group count.
			result = new ArrayList();

			for (nextGroup = 0 ; nextGroup < inProbeSet.getNumGroups() ; ++ nextGroup)
			{
				nextList = new ArrayList();

				result.add(nextList);
				nextProbeGroup = inProbeSet.getProbeGroupByIndex(nextGroup);
				// nextListIdx is never reset between groups, so the bound is a running end index.
				// After a first group of 2, a second group of 3 gives a bound of 5 and reads
				// indices 2 to 4.
				nextNumLists = nextListIdx + nextProbeGroup.getNumLists();

				for ( ; nextListIdx < nextNumLists ; ++ nextListIdx)
					nextList.add(inCellAnalysisSet.getCellAnalysisListByIndex(nextListIdx));
			}
		}

		return(result);
	}

	public GDACProbe createGDACProbeQC(CELParser inCELParser, GridLocation inGridLocation)
	{
		// Passing a null probe skips the probe-type lookup. setProbeMeasurements, already run
		// during creation, saw a regular type, so the outlier and masked flags it may have
		// copied are cleared to the QC probe's defaults.
		GDACProbe result = createGDACProbe(null, inCELParser, inGridLocation);

		result.ProbeType = GDACFILES_PROBE_TYPE.QC_PROBE_TYPE;
		result.Outlier = false;
		result.Masked = false;

		return(result);
	}

	/**
	 * Works like the CEL parser variant, except that measurements come from the given cell
	 * measurement. The resets cover Outlier and Masked flags copied while the type was still
	 * regular.
	 */
	public GDACProbe createGDACProbeQC(CellMeasurement inCellMeasurement, GridLocation inGridLocation)
	{
		GDACProbe result = createGDACProbe(null, inCellMeasurement, inGridLocation);

		result.ProbeType = GDACFILES_PROBE_TYPE.QC_PROBE_TYPE;
		result.Outlier = false;
		result.Masked = false;

		return(result);
	}

	/**
	 * Convenience form with an intensity factor of 1.0, so the intensity is copied unchanged.
	 */
	public GDACProbe createGDACProbe(Probe inProbe,
					 CellMeasurement inCellMeasurement,
					 GridLocation inGridLocation)
	{
		return(createGDACProbe(inProbe, inCellMeasurement, inGridLocation, 1.0f));
	}

	/**
	 * Builds a probe by layering sources onto defaults. The position comes from the probe when it
	 * casts to ProbeOnChip, else from the grid location when no probe is given, else from the cell
	 * measurement when neither is given. Measurements from a grid location that is itself a
	 * CellMeasurement are applied unadjusted first. Those of inCellMeasurement are then applied
	 * with the adjust factor and overwrite intensity, standard deviation and pixels.
	 */
	public GDACProbe createGDACProbe(Probe inProbe,
					 CellMeasurement inCellMeasurement,
					 GridLocation inGridLocation,
					 float inIntensityAdjust)
	{
		GDACProbe result = new GDACProbe();
		ProbeOnChip nextProbeOnChip;
		TBaseProbe nextTBaseProbe;
		CellMeasurement nextCelParserMeas;

		result.ProbeType = GDACFILES_PROBE_TYPE.REGULAR_PROBE_TYPE;
		// Integer.MAX_VALUE marks a position that no source supplied. The CEL parser overload
		// passes these coordinates straight to its lookup.
		result.PosX = Integer.MAX_VALUE;
		result.PosY = Integer.MAX_VALUE;
		result.Intensity = 0.0F;
		result.Pixels = 0;
		result.StdDev = 0.0F;
		result.Masked = false;
		result.Outlier = false;
		result.Background = 0.0F;
		// Base characters default to a space when the probe carries no T and P bases.
		result.PBase = " ".charAt(0);
		result.TBase = " ".charAt(0);

		if (inProbe != null)
		{
			// The probe type is set before any measurement call because setProbeMeasurements reads
			// it to decide whether to copy the outlier and masked flags.
			result.ProbeType = getProbeType(inProbe.getProbeType());
			nextProbeOnChip = (ProbeOnChip)inProbe.cast("com.torlaren.GDACFiles.ProbeOnChip");

			// When a probe is given but is not a ProbeOnChip, neither the grid location nor the
			// cell measurement supplies a position, so it stays at Integer.MAX_VALUE.
			if (nextProbeOnChip != null)
				setProbeLocation(nextProbeOnChip, result);

			nextTBaseProbe = (TBaseProbe)inProbe.cast("com.torlaren.GDACFiles.TBaseProbe");

			if (nextTBaseProbe != null)
			{
				// Bases are lower-cased, so an 'A' from the probe is stored as 'a'.
				result.TBase =
						Character.toLowerCase(nextTBaseProbe.getTBase());
				result.PBase =
						Character.toLowerCase(nextTBaseProbe.getPBase());
			}
		}

		if (inGridLocation != null)
		{
			if (inProbe == null)
				setProbeLocation(inGridLocation, result);

			nextCelParserMeas =
					(CellMeasurement)inGridLocation.cast("com.torlaren.GDACFiles.CellMeasurement");

			// The two-argument call uses a factor of 1.0, so this intensity ignores
			// inIntensityAdjust. A later measurement from inCellMeasurement replaces it.
			if (nextCelParserMeas != null)
				setProbeMeasurements(nextCelParserMeas,
						     result);
		}

		if (inCellMeasurement != null)
		{
			if (inProbe == null && inGridLocation == null)
				setProbeLocation(inCellMeasurement, result);

			setProbeMeasurements(inCellMeasurement,
					     result,
					     inIntensityAdjust);
		}

		return(result);
	}

	/**
	 * Builds the probe without a cell measurement, then uses the probe's resolved coordinates to
	 * fetch the CEL parser's measurement. That measurement is applied with the adjust factor and
	 * overwrites any measurement taken from the grid location.
	 */
	public GDACProbe createGDACProbe(Probe inProbe,
					 CELParser inCELParser,
					 GridLocation inGridLocation,
					 float inIntensityAdjust)
	{
		CellMeasurement nextCellMeasurement;
		GDACProbe result;

		// The cast on null selects the CellMeasurement overload. A bare null would match both that
		// method and this one and would not compile.
		result = createGDACProbe(inProbe,
					 (CellMeasurement)null,
					 inGridLocation,
					 inIntensityAdjust);

		if (inCELParser != null)
		{
			nextCellMeasurement =
					inCELParser.getMeasurementByLocation(result.PosX, result.PosY);

			setProbeMeasurements(nextCellMeasurement, result, inIntensityAdjust);
		}

		return(result);
	}

	public GDACProbe createGDACProbe(Probe inProbe,
					 CELParser inCELParser,
					 GridLocation inGridLocation)
	{
		return(createGDACProbe(inProbe, inCELParser, inGridLocation, 1.0f));
	}

	/**
	 * Accepts the general analysis list type and narrows it to ExpressionCellAnalysisList. A null
	 * list passes through as null, while a list of another kind throws ClassCastException from
	 * castOrDie.
	 */
	public GDACProbePair createGDACProbePair(int inProbePairIdx,
						 int inProbeSetIdx,
						 ProbeList inProbeList,
						 CELParser inCELParser,
						 CellAnalysisList inCellAnalysis,
						 float inIntensityAdjust)
	{
		ExpressionCellAnalysisList nextExpressionList = null;
		
		if (inCellAnalysis != null)
		{
			nextExpressionList =
					(ExpressionCellAnalysisList)castOrDie(inCellAnalysis, "com.torlaren.GDACFiles.ExpressionCellAnalysisList");
		}
		
		// The statically typed variable selects the ExpressionCellAnalysisList overload rather
		// than recursing into this one.
		return(createGDACProbePair(inProbePairIdx,
									 inProbeSetIdx,
									 inProbeList,
									 inCELParser,
									 nextExpressionList,
									 inIntensityAdjust));
	}
	
	/**
	 * Fills a probe pair from two probes built by the CEL parser overload of createGDACProbe,
	 * copying position, intensity, deviation, pixel count and flags into the PM and MM fields.
	 * Without an analysis list, the pair is marked for use with zero background and no grid
	 * locations.
	 */
	public GDACProbePair createGDACProbePair(int inProbePairIdx,
						 int inProbeSetIdx,
						 ProbeList inProbeList,
						 CELParser inCELParser,
						 ExpressionCellAnalysisList inCellAnalysis,
						 float inIntensityAdjust)
	{
		GDACProbePair result = new GDACProbePair();
		Probe nextPerfectProbe = null;
		Probe nextMMProbe = null;
		GDACProbe nextGdacProbePerfect;
		GDACProbe nextGdacProbeMM;

		result.ProbeSetNumber = inProbeSetIdx;
		result.ProbePairNumber = inProbePairIdx;
		result.UseProbePair = GDACFILES_PROBEPAIR_USAGE_TYPE.USE_PROBEPAIR_USAGE_TYPE;
		result.Background = 0.0f;

		if (inCellAnalysis != null)
		{
		    	// Average-intensity membership wins over plain use. A list flagged for both is
		    	// reported as IN_AVG_DIFF, and one flagged for neither as masked.
		    	if (inCellAnalysis.getUseInAverageIntensity())
				result.UseProbePair = GDACFILES_PROBEPAIR_USAGE_TYPE.IN_AVG_DIFF_PROBEPAIR_USAGE_TYPE;
			else if (inCellAnalysis.getUse())
				result.UseProbePair = GDACFILES_PROBEPAIR_USAGE_TYPE.USE_PROBEPAIR_USAGE_TYPE;
			else
				result.UseProbePair = GDACFILES_PROBEPAIR_USAGE_TYPE.MASKED_PROBEPAIR_USAGE_TYPE;

			result.Background = inCellAnalysis.getBackground();
		}

		if (inProbeList != null)
		{
			// A non-null list must hold at least two probes. If index 0 is not a perfect match
			// probe, the two are swapped so that index 1 becomes the perfect match; the type of
			// index 1 itself is not checked.
			nextPerfectProbe = inProbeList.getProbeByIndex(0);
		    
			if (nextPerfectProbe.getProbeType().equals(ProbeType.PERFECT_MATCH))
			{
				nextMMProbe = inProbeList.getProbeByIndex(1);
			}
			else
			{
				nextMMProbe = nextPerfectProbe;
				nextPerfectProbe = inProbeList.getProbeByIndex(1);
			}
		}

		// Grid location 0 is paired with the perfect match probe and grid location 1 with the
		// mismatch probe.
		nextGdacProbePerfect =
				createGDACProbe(nextPerfectProbe,
						inCELParser,
						((inCellAnalysis != null) ?
						 	inCellAnalysis.getGridLocationByIndex(0) :
							null),
						inIntensityAdjust);
		
		result.PMPosX = nextGdacProbePerfect.PosX;
		result.PMPosY = nextGdacProbePerfect.PosY;
		result.PMIntensity = nextGdacProbePerfect.Intensity;
		result.PMStdDev = nextGdacProbePerfect.StdDev;
		result.PMPixels = nextGdacProbePerfect.Pixels;
		result.PMOutlier = nextGdacProbePerfect.Outlier;
		result.PMMasked = nextGdacProbePerfect.Masked;

		nextGdacProbeMM =
				createGDACProbe(nextMMProbe,
						inCELParser,
						((inCellAnalysis != null) ?
						 	inCellAnalysis.getGridLocationByIndex(1) :
							null),
						inIntensityAdjust);
		
		result.MMPosX = nextGdacProbeMM.PosX;
		result.MMPosY = nextGdacProbeMM.PosY;
		result.MMIntensity = nextGdacProbeMM.Intensity;
		result.MMStdDev = nextGdacProbeMM.StdDev;
		result.MMPixels = nextGdacProbeMM.Pixels;
		result.MMOutlier = nextGdacProbeMM.Outlier;
		result.MMMasked = nextGdacProbeMM.Masked;

		return(result);
	}

	/**
	 * A null name becomes an empty string. The sequence and intensities are handed on as given.
	 */
	public GDACCustomSeqComposite createGDACCustomSeqComposite(String inName,
		String inSequence,
		float[] inIntensities)
	{
		return(new GlueCustomSeqComposite(((inName != null) ? inName : ""),
							    inSequence,
							    inIntensities));
	}

	public GDACGenotypeProbeList createGDACGenotypeProbeList(int inGroupNum,
		ProbeList inProbeList,
		CELParser inCELParser,
		CellAnalysisList inCellAnalysisList)
	{
		return(new GlueGenotypeProbeList(inProbeList,
						inCELParser,
						inCellAnalysisList,
						inGroupNum));
	}

	public GDACGenotypeProbeGroup createGDACGenotypeProbeGroup(int inGroupNum,
		ProbeGroup inProbeGroup,
		CELParser inCELParser,
		List inCellAnalysisLists)
	{
		return(new GlueGenotypeProbeGroup(inProbeGroup,
						inCELParser,
						inCellAnalysisLists,
						inGroupNum));
	}
	
	/**
	 * Narrows a plain probe list to PositionedProbeList and then delegates. A non-positioned list
	 * throws ClassCastException, and null passes through.
	 */
	public GDACCustomSeqProbeList createGDACCustomSeqProbeList(int inProbeListNum,
		int inProbeSetNum,
		int inProbeLength,
		ProbeList inProbeList,
		CELParser inCELParser,
		CellAnalysisList inCellAnalysisList)
	{
		PositionedProbeList nextPositionedProbeList = null; 
		if (inProbeList != null)
		{
			nextPositionedProbeList =
					(PositionedProbeList)castOrDie(inProbeList, "com.torlaren.GDACFiles.PositionedProbeList");
		}
			
		return(createGDACCustomSeqProbeList(inProbeListNum,
												  inProbeSetNum,
												  inProbeLength,
												  nextPositionedProbeList,
												  inCELParser,
												  inCellAnalysisList));
	}

	public GDACCustomSeqProbeList createGDACCustomSeqProbeList(int inProbeListNum,
		int inProbeSetNum,
		int inProbeLength,
		PositionedProbeList inPositionedProbeList,
		CELParser inCELParser,
		CellAnalysisList inCellAnalysisList)
	{
		// MAX_VALUE for both ends stands for a missing probe list.
		int nextStartPosition = Integer.MAX_VALUE;
		int nextStopPosition = Integer.MAX_VALUE;
		
		if (inPositionedProbeList != null)
		{
			nextStartPosition = inPositionedProbeList.getPosition();
			// Stop is start plus probe length, so position 100 with length 25 gives start 100 and
			// stop 125.
			nextStopPosition = nextStartPosition + inProbeLength;
		}
		
		// The constructor takes the stop position before the start position.
		return(new GlueCustomSeqProbeList(inPositionedProbeList,
						 inCELParser,
						 inCellAnalysisList,
						 inProbeListNum,
						 nextStopPosition,
						 nextStartPosition,
						 inProbeSetNum));
	}

	public GDACCustomSeqProbeGroup createGDACCustomSeqProbeGroup(int inGroupNum,
		ProbeGroup inProbeGroup,
		CELParser inCELParser,
		List inCellAnalysisLists)
	{
		return(new GlueCustomSeqProbeGroup(inProbeGroup,
							 inCELParser,
							 inCellAnalysisLists,
							 inGroupNum));
	}

	/**
	 * A null value becomes an empty string. The parameter name is stored as given, including null.
	 */
	public GDACParameterValueClass createGDACParameterValueClass(String inParam,
		String inValue)
	{
		GDACParameterValueClass result = new GDACParameterValueClass();

		result.Param = inParam;
		result.Value = ((inValue != null) ? inValue : "");

		return(result);
	}

	public GDACParameterValueClass createGDACParameterValueClass(NameValue inNameValue)
	{
		return(createGDACParameterValueClass(inNameValue.getName(),
						     inNameValue.getValue()));
	}

	/**
	 * Produces an array of the same length, with one converted element per name-value pair in
	 * order. An empty input gives an empty array.
	 */
	public GDACParameterValueClass[] createGDACParameterValueClasses(NameValue[] inNameValues)
	{
		GDACParameterValueClass[] result = new GDACParameterValueClass[inNameValues.length];

		for (int i = 0 ; i < inNameValues.length ; ++ i)
			result[i] = createGDACParameterValueClass(inNameValues[i]);

		return(result);
	}
	
	/**
	 * Joins pairs as name=value separated by single spaces, so two pairs give "a=1 b=2" and an
	 * empty array gives "". The first pair is written before the loop so that no leading space
	 * appears.
	 */
	public String createParamString(NameValue[] inNameValues)
	{
		int i;
		StringBuffer strBuf = new StringBuffer();

		if (inNameValues.length > 0)
		{
			strBuf.append(inNameValues[0].getName());
			strBuf.append('=');
			strBuf.append(inNameValues[0].getValue());
		}

		for (i = 1 ; i < inNameValues.length ; ++ i)
		{
			strBuf.append(' ');
			strBuf.append(inNameValues[i].getName());
			strBuf.append('=');
			strBuf.append(inNameValues[i].getValue());
		}
		
		return(strBuf.toString());
	}

	/**
	 * A null or unmapped probe type yields UNKNOWN_PROBE_TYPE rather than null.
	 */
	public GDACFILES_PROBE_TYPE getProbeType(ProbeType inProbeType)
	{
		GDACFILES_PROBE_TYPE result =
			(GDACFILES_PROBE_TYPE)((inProbeType == null) ? null : PROBE_TYPE_MAP.get(inProbeType));

		if (result == null)
			result = GDACFILES_PROBE_TYPE.UNKNOWN_PROBE_TYPE;

		return(result);
	}

	/**
	 * Returns null, not a default, for a null direction or any direction other than sense and
	 * antisense.
	 */
	public GDACFILES_STRAND_DIRECTION_TYPE getDirectionType(StrandDirectionType inDirectionType)
	{
		GDACFILES_STRAND_DIRECTION_TYPE result = null;

		if (inDirectionType == null)
			result = null;
		else if (inDirectionType.equals(StrandDirectionType.SENSE) == true)
			result = GDACFILES_STRAND_DIRECTION_TYPE.SENSE_DIRECTION;
		else if (inDirectionType.equals(StrandDirectionType.ANTISENSE) == true)
			result = GDACFILES_STRAND_DIRECTION_TYPE.ANTISENSE_DIRECTION;

		return(result);
	}

	/**
	 * Turns a QC bit mask into a set of QCProbeSetType keys. The all-types mask returns every key
	 * of the forward map, zero returns an empty set, and any other mask is tested bit by bit.
	 */
	public Set getQCTypeSet(int inQCBitMask)
	{
		Set destSet = new HashSet();
		Object nextObj;
		int idx;

		if (inQCBitMask ==
		    GDACFILES_QC_PROBESET_TYPE.getEnumType(GDACFILES_QC_PROBESET_TYPE.ALL_QC_TYPE))
		{
			destSet.addAll(QC_PROBESET_TYPE_MAP.keySet());
		}
		else if (inQCBitMask != 0)
		{
			// idx walks 1, 2, 4 and so on. After bit 31 the shift overflows to 0 and ends the
			// loop, so all 32 bits are tested; for a mask of 5, bits 1 and 4 are looked up.
			for (idx = 1 ; idx != 0 ; idx <<= 1)
			{
				if ((idx & inQCBitMask) != 0)
				{
					nextObj = REVERSE_QC_PROBESET_TYPE_MAP.get(new Integer(idx));

					// A set bit with no reverse entry is skipped without error.
					if (nextObj != null)
						destSet.add(nextObj);
				}
			}
		}
		
		return(destSet);
	}
	
	/**
	 * Narrows the group with castOrDie, so a group that is not stranded throws ClassCastException.
	 * The cast result selects the StrandedProbeGroup overload.
	 */
	public GDACFILES_STRAND_DIRECTION_TYPE getDirectionType(ProbeGroup inProbeGroup)
	{
		return(getDirectionType((StrandedProbeGroup)castOrDie(inProbeGroup, "com.torlaren.GDACFiles.StrandedProbeGroup")));
	}

	public GDACFILES_STRAND_DIRECTION_TYPE getDirectionType(StrandedProbeGroup inProbeGroup)
	{
		return(getDirectionType(inProbeGroup.getStrand()));
	}

	/**
	 * A null or unmapped tiling type yields UNKNOWN_PROBESET_TYPE.
	 */
	public GDACFILES_PROBESET_TYPE getProbeSetType(TilingType inTilingType)
	{
		GDACFILES_PROBESET_TYPE result =
				(GDACFILES_PROBESET_TYPE)((inTilingType == null) ? null : PROBE_SET_TYPE_MAP.get(inTilingType));

		if (result == null)
			result = GDACFILES_PROBESET_TYPE.UNKNOWN_PROBESET_TYPE;

		return(result);
	}

	/**
	 * A null or unmapped QC set type yields UNKNOWN_QC_TYPE.
	 */
	public GDACFILES_QC_PROBESET_TYPE getQCType(QCProbeSetType inProbeSetType)
	{
		GDACFILES_QC_PROBESET_TYPE result =
				(GDACFILES_QC_PROBESET_TYPE)((inProbeSetType == null) ? null : QC_PROBESET_TYPE_MAP.get(inProbeSetType));

		if (result == null)
			result = GDACFILES_QC_PROBESET_TYPE.UNKNOWN_QC_TYPE;

		return(result);
	}

	/**
	 * Null, NO_CALL and any unrecognized call all fall back to the GENOTYPE_NO_CALL default.
	 */
	public GDACFILES_GENOTYPE_RESULT_TYPE getGenotypeCallType(GenotypeCallType inCallType)
	{
		GDACFILES_GENOTYPE_RESULT_TYPE result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_NO_CALL;

		if (inCallType == null)
			result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_NO_CALL;
		else if (inCallType == GenotypeCallType.NO_CALL)
			result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_NO_CALL;
		else if (inCallType.equals(GenotypeCallType.AA) == true)
			result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_AA_CALL;
		else if (inCallType.equals(GenotypeCallType.BB) == true)
			result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_BB_CALL;
		else if (inCallType.equals(GenotypeCallType.AB) == true)
			result = GDACFILES_GENOTYPE_RESULT_TYPE.GENOTYPE_AB_CALL;

		return(result);
	}

	/**
	 * Null, UNKNOWN and unrecognized calls give UNKNOWN_CALL_TYPE, while an explicit NO_CALL maps
	 * to the separate NO_COMP_CALL_TYPE.
	 */
	public GDACFILES_COMP_CALL_TYPE getComparativeCallType(ComparativeCallType inCallType)
	{
		GDACFILES_COMP_CALL_TYPE result = GDACFILES_COMP_CALL_TYPE.UNKNOWN_CALL_TYPE;

		if (inCallType == null)
			result = GDACFILES_COMP_CALL_TYPE.UNKNOWN_CALL_TYPE;
		else if (inCallType == ComparativeCallType.UNKNOWN)
			result = GDACFILES_COMP_CALL_TYPE.UNKNOWN_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.INCREASED) == true)
			result = GDACFILES_COMP_CALL_TYPE.INCREASED_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.DECREASED) == true)
			result = GDACFILES_COMP_CALL_TYPE.DECREASED_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.INCREASED_MODERATELY) == true)
			result = GDACFILES_COMP_CALL_TYPE.INCREASED_MODERATELY_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.DECREASED_MODERATELY) == true)
			result = GDACFILES_COMP_CALL_TYPE.DECREASED_MODERATELY_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.NO_CHANGE) == true)
			result = GDACFILES_COMP_CALL_TYPE.NO_CHANGE_CALL_TYPE;
		else if (inCallType.equals(ComparativeCallType.NO_CALL) == true)
			result = GDACFILES_COMP_CALL_TYPE.NO_COMP_CALL_TYPE;

		return(result);
	}

	/**
	 * Null, NO_CALL and unrecognized calls give NO_ABS_CALL_TYPE.
	 */
	public GDACFILES_ABS_CALL_TYPE getAbsoluteCallType(AbsoluteCallType inCallType)
	{
		GDACFILES_ABS_CALL_TYPE result = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;

		if (inCallType == null)
			result = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;
		else if (inCallType.equals(AbsoluteCallType.NO_CALL) == true)
			result = GDACFILES_ABS_CALL_TYPE.NO_ABS_CALL_TYPE;
		else if (inCallType.equals(AbsoluteCallType.PRESENT) == true)
			result = GDACFILES_ABS_CALL_TYPE.PRESENT_CALL_TYPE;
		else if (inCallType.equals(AbsoluteCallType.MARGINAL) == true)
			result = GDACFILES_ABS_CALL_TYPE.MARGINAL_CALL_TYPE;
		else if (inCallType.equals(AbsoluteCallType.ABSENT) == true)
			result = GDACFILES_ABS_CALL_TYPE.ABSENT_CALL_TYPE;

		return(result);
	}

	/**
	 * Null and unrecognized algorithm types give UNKNOWN_ALGORITHM_TYPE.
	 */
	public GDACFILES_ALGORITHM_TYPE getAlgorithmType(AlgorithmType inAlgorithmType)
	{
		GDACFILES_ALGORITHM_TYPE result = GDACFILES_ALGORITHM_TYPE.UNKNOWN_ALGORITHM_TYPE;

		if (inAlgorithmType == null)
			result = GDACFILES_ALGORITHM_TYPE.UNKNOWN_ALGORITHM_TYPE;
		else if (inAlgorithmType.equals(AlgorithmType.STATISTICAL) == true)
			result = GDACFILES_ALGORITHM_TYPE.STATISTICAL_ALGORITHM_TYPE;
		else if (inAlgorithmType.equals(AlgorithmType.EMPIRICAL) == true)
			result = GDACFILES_ALGORITHM_TYPE.EMPIRICAL_ALGORITHM_TYPE;
		else if (inAlgorithmType.equals(AlgorithmType.GENOTYPING) == true)
			result = GDACFILES_ALGORITHM_TYPE.GENOTYPING_ALGORITHM_TYPE;
		else if (inAlgorithmType.equals(AlgorithmType.CUSTOMSEQ) == true)
			result = GDACFILES_ALGORITHM_TYPE.CUSTOMSEQ_ALGORITHM_TYPE;

		return(result);
	}

	public String noNullString(String inOriginalString)
	{
		return((inOriginalString != null) ? inOriginalString : "");
	}

	/**
	 * A null Integer reads as 0.
	 */
	public int getInt(Integer inInteger)
	{
		return(((inInteger != null) ? inInteger.intValue() : 0));
	}

	/**
	 * Lists candidate file names for a chip, with the original spelling first. On Windows only the
	 * given name is returned. Elsewhere the name in its given, upper and lower case is combined
	 * with the extension in its given, upper and lower case, skipping any case form identical to
	 * the given one.
	 */
	public List getChipFileNames(String inChipName, String inChipExt)
	{
		String lowerCaseChipName, upperCaseChipName;
		String lowerCaseChipExt, upperCaseChipExt;
		List result = new ArrayList();
		
		if (System.getProperty("os.name").startsWith("Windows"))
		{
			// Don't try different cases on windows
			result.add(inChipName + "." + inChipExt);
		}
		else // not windows
		{
			lowerCaseChipName = inChipName.toLowerCase();
			upperCaseChipName = inChipName.toUpperCase();
			upperCaseChipExt = inChipExt.toUpperCase();
			lowerCaseChipExt = inChipExt.toLowerCase();
			
			result.add(inChipName + "." + inChipExt);
			
			// For "Hs133" and "cdf" this yields Hs133.cdf, HS133.cdf, hs133.cdf, Hs133.CDF,
			// HS133.CDF and hs133.CDF. The lower-case extension block adds nothing because "cdf"
			// is already lower case.
			if (inChipName.equals(upperCaseChipName) != true)
				result.add(upperCaseChipName + "." + inChipExt);
			if (inChipName.equals(lowerCaseChipName) != true)
				result.add(lowerCaseChipName + "." + inChipExt);
			
			if (inChipExt.equals(upperCaseChipExt) != true)
			{
				result.add(inChipName + "." + upperCaseChipExt);
				if (inChipName.equals(upperCaseChipName) != true)
					result.add(upperCaseChipName + "." + upperCaseChipExt);
				if (inChipName.equals(lowerCaseChipName) != true)
					result.add(lowerCaseChipName + "." + upperCaseChipExt);
			}
			
			if (inChipExt.equals(lowerCaseChipExt) != true)
			{
				result.add(inChipName + "." + lowerCaseChipExt);
				if (inChipName.equals(upperCaseChipName) != true)
					result.add(upperCaseChipName + "." + lowerCaseChipExt);
				if (inChipName.equals(lowerCaseChipName) != true)
					result.add(lowerCaseChipName + "." + lowerCaseChipExt);
			}
		}

		return(result);
	}

	/**
	 * Uses a factor of 1.0, leaving the intensity unscaled.
	 */
	protected void setProbeMeasurements(CellMeasurement inCelParserMeas, GDACProbe outProbe)
	{
		setProbeMeasurements(inCelParserMeas, outProbe, 1.0f);
	}

	/**
	 * Copies only the coordinates. Callers pass probes on chip, grid locations and cell
	 * measurements here as grid locations.
	 */
	protected void setProbeLocation(GridLocation inProbeOnChip, GDACProbe outProbe)
	{
		outProbe.PosX = inProbeOnChip.getPosX();
		outProbe.PosY = inProbeOnChip.getPosY();
	}

	/**
	 * Intensity is scaled by the factor, so 1200 with a factor of 0.5 becomes 600, while standard
	 * deviation and pixels are copied unscaled. Outlier and masked flags are copied only from
	 * standard measurements and only when the probe is not already QC. Background is copied only
	 * from QC measurements, so any field a measurement kind lacks keeps its earlier value.
	 */
	protected void setProbeMeasurements(CellMeasurement inCelParserMeas, GDACProbe outProbe, float inIntensityAdjustFactor)
	{
		StandardCellMeasurement nextChpMeas;
		QCCellMeasurement nextQCChpMeas;

		outProbe.Intensity = inCelParserMeas.getIntensity() * inIntensityAdjustFactor;
		outProbe.StdDev = inCelParserMeas.getStdDev();
		outProbe.Pixels = inCelParserMeas.getPixels();
		nextChpMeas = (StandardCellMeasurement)inCelParserMeas.cast("com.torlaren.GDACFiles.StandardCellMeasurement");

		if (nextChpMeas != null &&
		    outProbe.ProbeType.equals(GDACFILES_PROBE_TYPE.QC_PROBE_TYPE) == false)
		{
			outProbe.Outlier = nextChpMeas.getOutlier();
			outProbe.Masked = nextChpMeas.getMasked();
		}

		nextQCChpMeas = (QCCellMeasurement)inCelParserMeas.cast("com.torlaren.GDACFiles.QCCellMeasurement");

		if (nextQCChpMeas != null)
			outProbe.Background = nextQCChpMeas.getBackground();
	}

	/**
	 * Prefers the group's own list count, falls back to the size of the analysis lists, and
	 * returns 0 when both are null.
	 */
	protected int getNumLists(ProbeGroup inProbeGroup, List inCellAnalysisLists)
	{
		int result = 0;

		if (inProbeGroup != null)
			result = inProbeGroup.getNumLists();
		else if (inCellAnalysisLists != null)
			result = inCellAnalysisLists.size();

		return(result);
	}
}
