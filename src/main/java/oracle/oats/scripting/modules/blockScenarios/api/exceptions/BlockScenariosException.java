/*
 * Builds the module's error exceptions through static factories, each pairing a localized message
 * from BlockScenariosMessages with a fixed error code and the component id. Factories that report
 * a scenario item choose a message key by whether the relevant block has a name. Named blocks are
 * cited by name, unnamed ones by a dotted position path computed from the block tree. Private
 * helpers walk parent links and sibling lists to number scripts and blocks.
 */
package oracle.oats.scripting.modules.blockScenarios.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.blockScenarios.api.i18n.BlockScenariosMessages;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;

/**
 * Exception reported when there is an unrecoverable condition in the Block
 * Scenario.
 * 
 * 
 */
public class BlockScenariosException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Component id passed with every error code to AbstractScriptException; each ERR_ constant
	 * below is used by exactly one factory.
	 */
	private static final String COMPONENT_ID = "blockScenarios";
	private static final String ERR_SCENARIO_NOT_FOUND = "ERR_SCENARIO_NOT_FOUND";
	private static final String ERR_INVALID_XML_EXCEPTION  = "ERR_INVALID_XML_EXCEPTION";
	private static final String ERR_XML_PARSING_EXCEPTION  = "ERR_XML_PARSING_EXCEPTION";
	private static final String ERR_MISSING_BLOCK_NAME_EXCEPTION  = "ERR_MISSING_BLOCK_NAME_EXCEPTION";
	private static final String ERR_SCRIPT_HAS_CHILD_EXCEPTION  = "ERR_SCRIPT_HAS_CHILD_EXCEPTION";
	private static final String ERR_INVALID_INTEGER_EXCEPTION = "ERR_INVALID_INTEGER_EXCEPTION";
	private static final String ERR_INVALID_ITERATIONS_EXCEPTION = "ERR_INVALID_ITERATIONS_EXCEPTION";
	private static final String ERR_INVALID_PERCENTAGE_EXCEPTION = "ERR_INVALID_PERCENTAGE_EXCEPTION";
	private static final String ERR_INVALID_TOTAL_PERCENTAGE_EXCEPTION = "ERR_INVALID_TOTAL_PERCENTAGE_EXCEPTION";
	private static final String ERR_INVALID_VU_ROUTE_COMPUTATION = "ERR_INVALID_VU_ROUTE_COMPUTATION";

	/**
	 * Private, so every instance comes from a factory; rootCause is set only by the two XML
	 * factories and is null for all others.
	 */
	private BlockScenariosException(String message, String errCode, Throwable rootCause) {
		super(message, rootCause, COMPONENT_ID, errCode);
	}


	public static BlockScenariosException createScenarioNotFoundException(String scenario) {
		return new BlockScenariosException(BlockScenariosMessages.getLocalizedMessage(
				"BlockScenariosException_ScenarioNotFound", scenario),
												ERR_SCENARIO_NOT_FOUND,
												null);
	}

	/**
	 * rootCause must not be null, because its message is read into the localized text; it is also
	 * kept as the chained cause.
	 */
	public static BlockScenariosException createInvalidXmlException(Throwable rootCause) {
		return new BlockScenariosException(BlockScenariosMessages.getLocalizedMessage(
				"BlockScenariosException_InvalidScenarioXML", rootCause.getMessage()),
												ERR_INVALID_XML_EXCEPTION,
												rootCause);
	}

	/**
	 * Unlike the invalid-XML case, the message takes no arguments, so the failure detail lives
	 * only in the chained cause.
	 */
	public static BlockScenariosException createXmlParsingException(Throwable rootCause) {
		return new BlockScenariosException(BlockScenariosMessages.getLocalizedMessage(
				"BlockScenariosException_XMLParsingException"),
												ERR_XML_PARSING_EXCEPTION,
												rootCause);
	}

	/**
	 * Expects item to be a BlockScript whose parent is a Block, since both are cast. The script is
	 * cited by its 1-based position among sibling scripts, e.g. the second script of unnamed block
	 * 1.3 is reported as 2 and 1.3.
	 */
	public static BlockScenariosException createMissingScriptNameException(IBlockItem item) {
		Block block = (Block) item.getParent();
		String blockNumber =  getBlockHierarchy(block);
		int scriptNumber = getScriptNumber((BlockScript)item);
		String msg;
		if (hasName(block)) {
			msg = BlockScenariosMessages.getLocalizedMessage(
											"BlockScenariosException_MissingScriptNameBlockNameException",
											scriptNumber, block.getName());
		}
		else {
			msg = BlockScenariosMessages.getLocalizedMessage(
					"BlockScenariosException_MissingScriptNameException",
					scriptNumber, blockNumber);
		}
		return new BlockScenariosException(msg, ERR_MISSING_BLOCK_NAME_EXCEPTION,
												null);
	}

	/**
	 * Same lookup and casts as the missing-name factory, with the has-child message keys and error
	 * code.
	 */
	public static BlockScenariosException createScriptHasChildException(IBlockItem item) {
		Block block = (Block) item.getParent();
		String blockNumber =  getBlockHierarchy(block);
		int scriptNumber = getScriptNumber((BlockScript)item);
		String msg;
		if (hasName(block)) {
			msg = BlockScenariosMessages.getLocalizedMessage(
											"BlockScenariosException_ScriptHasChildBlockNameException",
											scriptNumber, block.getName());
		}
		else {
			msg = BlockScenariosMessages.getLocalizedMessage(
					"BlockScenariosException_ScriptHasChildException",
					scriptNumber, blockNumber);
		}
		return new BlockScenariosException(msg, ERR_SCRIPT_HAS_CHILD_EXCEPTION,
												null);
	}

	/**
	 * Reports the setting name and its raw text. A Block item is cited by itself; any other item
	 * is cited by its own name plus its parent block's name or position path, and that parent is
	 * cast to Block.
	 */
	public static BlockScenariosException createInvalidItegerException(IBlockItem item, String name, String integerStr) {
		String msg;
		if (item instanceof Block) {
			Block block = (Block) item;
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
													"BlockScenariosException_InvalidIntegerBlockNameException",
													name, integerStr, block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIntegerBlockException",
						name, integerStr, getBlockHierarchy(block));
			}
		}
		else {
			Block block = (Block) item.getParent();
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIntegerScriptBlockNameException",
						name, integerStr, item.getName(), block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIntegerScriptException",
						name, integerStr, item.getName(), getBlockHierarchy(block));
			}
		}
		return new BlockScenariosException(msg, ERR_INVALID_INTEGER_EXCEPTION,
												null);
	}

	/**
	 * Same four-way choice as the integer factory: block or other item, then named or unnamed
	 * block.
	 */
	public static BlockScenariosException createInvalidIterationsException(IBlockItem item, int iterations) {
		String msg;
		if (item instanceof Block) {
			Block block = (Block) item;
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
													"BlockScenariosException_InvalidIterationsBlockNameException",
													iterations, block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIterationsBlockException",
						iterations, getBlockHierarchy(block));
			}
		}
		else {
			Block block = (Block) item.getParent();
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIterationsScriptBlockNameException",
						iterations, item.getName(), block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidIterationsScriptException",
						iterations, item.getName(), getBlockHierarchy(block));
			}
		}
		return new BlockScenariosException(msg, ERR_INVALID_ITERATIONS_EXCEPTION,
												null);
	}

	public static BlockScenariosException createInvalidPercentageException(IBlockItem item, int percent) {
		String msg;
		if (item instanceof Block) {
			Block block = (Block) item;
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
													"BlockScenariosException_InvalidPercentageBlockNameException",
													percent, block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidPercentageBlockException",
						percent, getBlockHierarchy(block));
			}
		}
		else {
			Block block = (Block) item.getParent();
			if (hasName(block)) {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidPercentageScriptBlockNameException",
						percent, item.getName(), block.getName());
			}
			else {
				msg = BlockScenariosMessages.getLocalizedMessage(
						"BlockScenariosException_InvalidPercentageScriptException",
						percent, item.getName(), getBlockHierarchy(block));
			}
		}
		return new BlockScenariosException(msg, ERR_INVALID_PERCENTAGE_EXCEPTION,
												null);
	}

	/**
	 * The given percent is reported against the block itself, so unlike the item factories no
	 * parent lookup is needed.
	 */
	public static BlockScenariosException createInvalidTotalPercentageException(Block block, int percent) {
		String msg;
		if (hasName(block)) {
			msg = BlockScenariosMessages.getLocalizedMessage(
												"BlockScenariosException_InvalidTotalPercentageNameException",
												percent, block.getName());
		}
		else {
			msg = BlockScenariosMessages.getLocalizedMessage(
					"BlockScenariosException_InvalidTotalPercentageException",
					percent, getBlockHierarchy(block));
		}
		return new BlockScenariosException(msg, ERR_INVALID_TOTAL_PERCENTAGE_EXCEPTION,
												null);
	}

	/**
	 * Message arguments put the block first and the percent second, the reverse of the other
	 * percentage factories, and the keys lack the BlockScenariosException_ prefix.
	 */
	public static BlockScenariosException createVURouteComputationException(Block block, int percent) {
		String msg;
		if (hasName(block)) {
			msg = BlockScenariosMessages.getLocalizedMessage(
												"BlockNameScenarioVUComputationError",
												block.getName(), percent);
		}
		else {
			msg = BlockScenariosMessages.getLocalizedMessage(
					"BlockScenarioVUComputationError",
					getBlockHierarchy(block), percent);
		}
		return new BlockScenariosException(msg, ERR_INVALID_VU_ROUTE_COMPUTATION,
												null);
	}

	//Util methods
	private static boolean hasName(Block block) {
		// A null or empty name counts as unnamed, which sends callers to the position-path message
		// key.
		if (block.getName() != null && block.getName().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a dotted path of block numbers from the root down. E.g. for block 12 under the root,
	 * the loop appends 21. then 1., giving 21.1.; reversal yields .1.12, and substring(1) drops
	 * the leading dot to give 1.12.
	 */
	private static String getBlockHierarchy(Block block) {
		StringBuffer hierarchy = new StringBuffer();
		while (block != null) {
			// digits are pre-reversed so the final reverse restores multi-digit numbers
			hierarchy.append(new StringBuffer(String.valueOf(getBlockNumber(block))).reverse());
			hierarchy.append('.');
			block = (Block) block.getParent();
		}
		hierarchy.reverse();
		return hierarchy.substring(1).toString();
	}

	/**
	 * Counts only BlockScript siblings, so blocks between scripts do not shift the number; returns
	 * -1 if the script is not among its parent's children.
	 */
	private static int getScriptNumber(BlockScript script) {
		int index = 1;
		Block block = (Block) script.getParent();
		for (IBlockItem item : block.getBlocks()) {
			if (item == script) {
				return index;
			}
			if (item instanceof BlockScript) {
				index++;
			}
		}
		return -1;
	}


	/**
	 * Counts only Block siblings, 1-based, so scripts between blocks do not shift the number. A
	 * block with no parent is the root and is numbered 1.
	 */
	private static int getBlockNumber(Block block) {
		int index = 1;
		Block parent = (Block) block.getParent();
		if (parent == null) {
			return 1;
		}
		for (IBlockItem item : parent.getBlocks()) {
			if (item == block) {
				return index;
			}
			if (item instanceof Block) {
				index++;
			}
		}
		// Reached only when the block is missing from its parent's children; the -1 then appears
		// as a path segment such as 1.-1.
		return -1;
	}
}
